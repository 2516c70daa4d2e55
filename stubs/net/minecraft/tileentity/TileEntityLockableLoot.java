// Stand-in for Minecraft 1.12.2 / Forge (not served here): vanilla container tile (27 slots saved under Items, custom name,
// item handler capability).
package net.minecraft.tileentity;

import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.NonNullList;
import net.minecraft.world.IWorldNameable;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.Constants;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.ItemStackHandler;

public abstract class TileEntityLockableLoot extends TileEntity implements IInventory, IWorldNameable {
    protected final NonNullList<ItemStack> items = NonNullList.func_191197_a(27, ItemStack.field_190927_a);
    private String customName;
    private final ItemStackHandler handler = new ItemStackHandler(items) {
        @Override
        protected void onContentsChanged(int slot) {
            func_70296_d();
        }
    };

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound nbt) {
        nbt.func_74782_a("Items", handler.serializeNBT().func_150295_c("Items", Constants.NBT.TAG_COMPOUND));
        return super.func_189515_b(nbt);
    }

    @Override
    public void func_145839_a(NBTTagCompound nbt) {
        super.func_145839_a(nbt);
        ItemStackHandler read = new ItemStackHandler(items.size());
        read.deserializeNBT(nbt);
        for (int slot = 0; slot < items.size(); slot++) {
            items.set(slot, read.getStackInSlot(slot));
        }
    }

    @Override
    public boolean hasCapability(Capability<?> capability, EnumFacing facing) {
        return capability == CapabilityItemHandler.ITEM_HANDLER_CAPABILITY || super.hasCapability(capability, facing);
    }

    @Override
    public <T> T getCapability(Capability<T> capability, EnumFacing facing) {
        return capability == CapabilityItemHandler.ITEM_HANDLER_CAPABILITY ? CapabilityItemHandler.ITEM_HANDLER_CAPABILITY.cast(handler) : super.getCapability(capability, facing);
    }

    @Override
    public int func_70302_i_() {
        return items.size();
    }

    @Override
    public ItemStack func_70301_a(int slot) {
        return items.get(slot);
    }

    /**
     * Unlike Minecraft's chest, taking items here does not mark the tile dirty.
     */
    @Override
    public ItemStack func_70298_a(int slot, int count) {
        return items.get(slot).func_190926_b() ? ItemStack.field_190927_a : items.get(slot).func_77979_a(count);
    }

    /**
     * Unlike Minecraft's chest, this neither marks the tile dirty nor caps the stack count at the
     * stack limit.
     */
    @Override
    public void func_70299_a(int slot, ItemStack stack) {
        items.set(slot, stack);
    }

    @Override
    public boolean func_145818_k_() {
        return customName != null && !customName.isEmpty();
    }

    @Override
    public String func_70005_c_() {
        return func_145818_k_() ? customName : defaultName();
    }

    protected abstract String defaultName();
}
