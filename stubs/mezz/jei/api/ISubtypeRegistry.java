// Stand-in for the recipe viewer's API (mezz.jei.api, not served here): registry of item subtype interpreters.
package mezz.jei.api;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public interface ISubtypeRegistry {
    void registerSubtypeInterpreter(Item item, ISubtypeInterpreter interpreter);

    @FunctionalInterface
    interface ISubtypeInterpreter {
        String apply(ItemStack itemStack);
    }
}
