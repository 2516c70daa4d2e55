// Stand-in for Minecraft 1.12.2 / Forge (not served here): a crafting grid.
package net.minecraft.inventory;

import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;

public class InventoryCrafting implements IInventory {
    private final NonNullList<ItemStack> stacks;
    private final Container eventHandler;
    private final int width;
    private final int height;

    public InventoryCrafting(Container eventHandler, int width, int height) {
        this.stacks = NonNullList.func_191197_a(width * height, ItemStack.field_190927_a);
        this.eventHandler = eventHandler;
        this.width = width;
        this.height = height;
    }

    @Override
    public int func_70302_i_() {
        return stacks.size();
    }

    @Override
    public ItemStack func_70301_a(int index) {
        // A negative index gives the empty stack here, whereas vanilla checks only the upper
        // bound, so a negative index throws there.
        return index >= 0 && index < stacks.size() ? stacks.get(index) : ItemStack.field_190927_a;
    }

    public ItemStack func_70463_b(int x, int y) {
        return x >= 0 && x < width && y >= 0 && y < height ? func_70301_a(x + y * width) : ItemStack.field_190927_a;
    }

    @Override
    public ItemStack func_70298_a(int index, int count) {
        ItemStack taken = func_70301_a(index).func_190926_b() || count <= 0 ? ItemStack.field_190927_a : stacks.get(index).func_77979_a(count);
        if (!taken.func_190926_b()) {
            eventHandler.onCraftMatrixChanged(this);
        }
        return taken;
    }

    @Override
    public void func_70299_a(int index, ItemStack stack) {
        stacks.set(index, stack);
        eventHandler.onCraftMatrixChanged(this);
    }

    @Override
    public void func_70296_d() {
    }

    public int func_174922_i() {
        return width;
    }

    public int func_174923_h() {
        return height;
    }
}
