// Stand-in for Minecraft 1.12.2 / Forge (not served here): a creative inventory tab.
package net.minecraft.creativetab;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;

public abstract class CreativeTabs {
    public static final CreativeTabs field_78027_g = new CreativeTabs("search") {
        @Override
        public ItemStack func_78016_d() {
            // The game's search tab icon is a compass; here it is empty.
            return ItemStack.field_190927_a;
        }
    };
    private final String label;

    public CreativeTabs(String label) {
        this.label = label;
    }

    public abstract ItemStack func_78016_d();

    public void func_78018_a(NonNullList<ItemStack> items) {
        for (Item item : Item.field_150901_e) {
            item.func_150895_a(this, items);
        }
    }
}
