// Stand-in for Minecraft 1.12.2 / Forge (not served here): item handler helpers.
package net.minecraftforge.items;

import javax.annotation.Nullable;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

public class ItemHandlerHelper {
    public static ItemStack insertItem(@Nullable IItemHandler dest, ItemStack stack, boolean simulate) {
        if (dest == null || stack.func_190926_b()) {
            return stack;
        }
        for (int i = 0; i < dest.getSlots(); i++) {
            stack = dest.insertItem(i, stack, simulate);
            if (stack.func_190926_b()) {
                return ItemStack.field_190927_a;
            }
        }
        return stack;
    }

    public static boolean canItemStacksStack(ItemStack a, ItemStack b) {
        if (a.func_190926_b() || !a.isItemEqual(b) || a.func_77942_o() != b.func_77942_o()) {
            return false;
        }
        // Capabilities are not compared here; Forge also requires the two stacks' capabilities to
        // be compatible.
        return !a.func_77942_o() || a.func_77978_p().equals(b.func_77978_p());
    }

    public static ItemStack copyStackWithSize(ItemStack stack, int size) {
        if (size == 0 || stack.func_190926_b()) {
            return ItemStack.field_190927_a;
        }
        ItemStack copy = stack.func_77946_l();
        copy.func_190920_e(size);
        return copy;
    }

    public static int calcRedstoneFromInventory(@Nullable IItemHandler inv) {
        if (inv == null || inv.getSlots() == 0) {
            return 0;
        }
        int found = 0;
        float proportion = 0.0F;
        for (int i = 0; i < inv.getSlots(); i++) {
            ItemStack stack = inv.getStackInSlot(i);
            if (!stack.func_190926_b()) {
                proportion += (float) stack.func_190916_E() / Math.min(inv.getSlotLimit(i), stack.func_77976_d());
                found++;
            }
        }
        proportion /= inv.getSlots();
        return (int) Math.floor(proportion * 14.0F) + (found > 0 ? 1 : 0);
    }

    public static void giveItemToPlayer(EntityPlayer player, ItemStack stack) {
        player.field_71071_by.addItemStackToInventory(stack);
        // What does not fit is recorded as a copy in the world's spawnedStacks list, where Forge
        // drops it as an item entity at the player's position.
        if (!stack.func_190926_b()) {
            player.field_70170_p.spawnedStacks.add(stack.func_77946_l());
        }
    }
}
