// Stand-in for Minecraft 1.12.2 / Forge (not served here): 36 main, 4 armour and 1 off-hand slot plus the cursor.
package net.minecraft.entity.player;

import java.util.Collections;

import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;

public class InventoryPlayer implements IInventory {
    public final NonNullList<ItemStack> field_70462_a = NonNullList.func_191197_a(36, ItemStack.field_190927_a);
    public final NonNullList<ItemStack> armorInventory = NonNullList.func_191197_a(4, ItemStack.field_190927_a);
    public final NonNullList<ItemStack> offHandInventory = NonNullList.func_191197_a(1, ItemStack.field_190927_a);
    public final EntityPlayer player;
    public int currentItem;
    private ItemStack carried = ItemStack.field_190927_a;

    public InventoryPlayer(EntityPlayer player) {
        this.player = player;
    }

    private NonNullList<ItemStack> listOf(int index) {
        return index < 36 ? field_70462_a : index < 40 ? armorInventory : offHandInventory;
    }

    private static int inList(int index) {
        return index < 36 ? index : index < 40 ? index - 36 : index - 40;
    }

    public ItemStack getCurrentItem() {
        return field_70462_a.get(currentItem);
    }

    @Override
    public int func_70302_i_() {
        return 41;
    }

    @Override
    public ItemStack func_70301_a(int index) {
        return index < 0 || index > 40 ? ItemStack.field_190927_a : listOf(index).get(inList(index));
    }

    @Override
    public ItemStack func_70298_a(int index, int count) {
        ItemStack stack = func_70301_a(index);
        return stack.func_190926_b() || count <= 0 ? ItemStack.field_190927_a : stack.func_77979_a(count);
    }

    @Override
    public void func_70299_a(int index, ItemStack stack) {
        // An index above 40 throws here, where the game ignores it.
        listOf(index).set(inList(index), stack);
    }

    /**
     * Counts nothing here; the game bumps a change counter.
     */
    @Override
    public void func_70296_d() {
    }

    public void func_174888_l() {
        Collections.fill(field_70462_a, ItemStack.field_190927_a);
        Collections.fill(armorInventory, ItemStack.field_190927_a);
        Collections.fill(offHandInventory, ItemStack.field_190927_a);
    }

    public ItemStack func_70445_o() {
        return carried;
    }

    public void func_70437_b(ItemStack stack) {
        carried = stack;
    }

    /**
     * Merges into matching main slots in order, then fills empty ones; the game first tries the
     * held stack and the off-hand and also handles damaged items.
     */
    public boolean addItemStackToInventory(ItemStack stack) {
        int before = stack.func_190916_E();
        for (int pass = 0; pass < 2 && !stack.func_190926_b(); pass++) {
            for (int i = 0; i < 36 && !stack.func_190926_b(); i++) {
                ItemStack in = field_70462_a.get(i);
                if (pass == 1 && in.func_190926_b()) {
                    field_70462_a.set(i, stack.func_77979_a(stack.func_190916_E()));
                } else if (pass == 0 && !in.func_190926_b() && in.func_77973_b() == stack.func_77973_b()
                        && in.func_77960_j() == stack.func_77960_j() && ItemStack.areItemStackTagsEqual(in, stack)) {
                    int move = Math.min(stack.func_190916_E(), in.func_77976_d() - in.func_190916_E());
                    if (move > 0) {
                        in.grow(move);
                        stack.func_190918_g(move);
                    }
                }
            }
        }
        return stack.func_190916_E() < before;
    }
}
