// Stand-in for Minecraft 1.12.2 / Forge (not served here): ore names for interchangeable stacks.
package net.minecraftforge.oredict;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;

public class OreDictionary {
    public static final int WILDCARD_VALUE = 32767;
    private static final List<String> NAMES = new ArrayList<>();
    private static final List<NonNullList<ItemStack>> ORES = new ArrayList<>();

    public static int getOreID(String name) {
        int id = NAMES.indexOf(name);
        if (id < 0) {
            NAMES.add(name);
            ORES.add(NonNullList.func_191196_a());
            id = NAMES.size() - 1;
        }
        return id;
    }

    public static NonNullList<ItemStack> getOres(String name) {
        // This returns the live backing list; Forge hands out an unmodifiable view.
        return ORES.get(getOreID(name));
    }

    public static boolean itemMatches(ItemStack target, ItemStack input, boolean strict) {
        if (input.func_190926_b() || target.func_190926_b()) {
            return input.func_190926_b() && target.func_190926_b();
        }
        return target.func_77973_b() == input.func_77973_b()
                && (target.func_77960_j() == WILDCARD_VALUE && !strict || target.func_77960_j() == input.func_77960_j());
    }

    public static void registerOre(String name, Item item) {
        registerOre(name, new ItemStack(item, 1, WILDCARD_VALUE));
    }

    public static void registerOre(String name, Block block) {
        registerOre(name, new ItemStack(block, 1, WILDCARD_VALUE));
    }

    public static void registerOre(String name, ItemStack stack) {
        // No event is posted; Forge posts an OreRegisterEvent for each registration.
        getOres(name).add(stack.func_77946_l());
    }
}
