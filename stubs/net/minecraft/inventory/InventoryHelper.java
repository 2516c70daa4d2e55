// Stand-in for Minecraft 1.12.2 / Forge (not served here): drops stacks into the world's drop list.
package net.minecraft.inventory;

import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class InventoryHelper {
    public static void func_180173_a(World world, double x, double y, double z, ItemStack stack) {
        if (!stack.func_190926_b()) {
            world.spawnedStacks.add(stack.func_77946_l());
            stack.func_190920_e(0);
        }
    }
}
