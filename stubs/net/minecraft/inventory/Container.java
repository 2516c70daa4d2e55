// Stand-in for Minecraft 1.12.2 / Forge (not served here): a screen's slots and click handling.
package net.minecraft.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.item.ItemStack;

public abstract class Container {
    public List<Slot> field_75151_b = new ArrayList<>();
    public int field_75152_c;

    protected Slot func_75146_a(Slot slot) {
        slot.field_75222_d = field_75151_b.size();
        field_75151_b.add(slot);
        return slot;
    }

    public Slot func_75139_a(int index) {
        return field_75151_b.get(index);
    }

    public abstract boolean func_75145_c(EntityPlayer player);

    public ItemStack func_82846_b(EntityPlayer player, int index) {
        return ItemStack.field_190927_a;
    }

    /**
     * Sends nothing here; the game compares each slot with its last sent stack and tells the
     * listeners of changes.
     */
    public void func_75142_b() {
    }

    // A screen button, as the server gets it from the client (vanilla's enchantItem).
    public boolean func_75140_a(EntityPlayer player, int id) {
        return false;
    }

    public void onCraftMatrixChanged(IInventory inventory) {
    }

    // The carried stack is not lost: the player drops it into the world.
    public void func_75134_a(EntityPlayer player) {
        InventoryHelper.func_180173_a(player.field_70170_p, player.field_70165_t, player.field_70163_u, player.field_70161_v, player.field_71071_by.func_70445_o());
        player.field_71071_by.func_70437_b(ItemStack.field_190927_a);
    }

    private static boolean stacks(ItemStack a, ItemStack b) {
        return a.func_77973_b() == b.func_77973_b() && a.func_77960_j() == b.func_77960_j() && ItemStack.areItemStackTagsEqual(a, b);
    }

    protected boolean func_75135_a(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        for (int pass = 0; pass < 2 && !stack.func_190926_b(); pass++) {
            for (int n = 0; n < end - start && !stack.func_190926_b(); n++) {
                Slot slot = field_75151_b.get(reverse ? end - 1 - n : start + n);
                ItemStack in = slot.func_75211_c();
                if (pass == 0 && !in.func_190926_b() && stack.isStackable() && stacks(in, stack)) {
                    int max = Math.min(slot.getItemStackLimit(stack), stack.func_77976_d());
                    int move = Math.min(stack.func_190916_E(), max - in.func_190916_E());
                    if (move > 0) {
                        in.grow(move);
                        stack.func_190918_g(move);
                        slot.func_75215_d(in);
                        moved = true;
                    }
                } else if (pass == 1 && in.func_190926_b() && slot.func_75214_a(stack)) {
                    slot.func_75215_d(stack.func_77979_a(Math.min(stack.func_190916_E(), slot.getItemStackLimit(stack))));
                    slot.func_75218_e();
                    moved = true;
                    break;
                }
            }
        }
        return moved;
    }

    public ItemStack func_184996_a(int slotId, int dragType, ClickType clickType, EntityPlayer player) {
        InventoryPlayer inventory = player.field_71071_by;
        ItemStack carried = inventory.func_70445_o();
        if (clickType == ClickType.QUICK_MOVE) {
            if (slotId < 0 || !func_75139_a(slotId).func_82869_a(player)) {
                return ItemStack.field_190927_a;
            }
            ItemStack result = ItemStack.field_190927_a;
            for (ItemStack moved = func_82846_b(player, slotId); !moved.func_190926_b() && moved.func_77973_b() == func_75139_a(slotId).func_75211_c().func_77973_b(); moved = func_82846_b(player, slotId)) {
                result = moved.func_77946_l();
            }
            return result;
        }
        // Swap, clone, throw, quick-craft and pick-up-all clicks do nothing here and return the
        // empty stack; the game handles number-key swaps, creative middle-click copies, dropping,
        // drag spreading and double-click collecting.
        if (clickType != ClickType.PICKUP || slotId == -1) {
            return ItemStack.field_190927_a;
        }
        // Clicking outside the window just clears the carried stack here; the game drops it into
        // the world, the whole stack for a left click or one item for a right click.
        if (slotId == -999) {
            inventory.func_70437_b(ItemStack.field_190927_a);
            return ItemStack.field_190927_a;
        }
        Slot slot = func_75139_a(slotId);
        ItemStack in = slot.func_75211_c();
        if (in.func_190926_b()) {
            if (!carried.func_190926_b() && slot.func_75214_a(carried)) {
                slot.func_75215_d(carried.func_77979_a(Math.min(dragType == 0 ? carried.func_190916_E() : 1, slot.getItemStackLimit(carried))));
            }
        } else if (slot.func_82869_a(player)) {
            if (carried.func_190926_b()) {
                ItemStack taken = slot.func_75209_a(dragType == 0 ? in.func_190916_E() : (in.func_190916_E() + 1) / 2);
                inventory.func_70437_b(taken);
                slot.func_190901_a(player, taken);
            } else if (slot.func_75214_a(carried)) {
                if (stacks(in, carried)) {
                    int move = Math.min(dragType == 0 ? carried.func_190916_E() : 1, Math.min(slot.getItemStackLimit(carried), carried.func_77976_d()) - in.func_190916_E());
                    if (move > 0) {
                        carried.func_190918_g(move);
                        // Put back, so a slot that hands out copies or saves on change keeps the merge.
                        ItemStack merged = in.func_77946_l();
                        merged.grow(move);
                        slot.func_75215_d(merged);
                    }
                } else if (carried.func_190916_E() <= slot.getItemStackLimit(carried)) {
                    slot.func_75215_d(carried);
                    inventory.func_70437_b(in);
                }
            } else if (stacks(in, carried) && carried.func_77976_d() > 1 && in.func_190916_E() + carried.func_190916_E() <= carried.func_77976_d()) {
                carried.grow(slot.func_75209_a(in.func_190916_E()).func_190916_E());
                slot.func_190901_a(player, carried);
            }
            slot.func_75218_e();
        }
        return inventory.func_70445_o().func_77946_l();
    }
}
