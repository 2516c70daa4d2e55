/*
 * This tile entity limits which items the box accepts and animates the lid's open and close
 * progress. Changes to the open state are sent as block event OPEN_EVENT, and func_145842_c
 * receives them and sets the opened flag. func_73660_a then moves the progress toward that flag,
 * and getProgress and isClosed give it to the block.
 */
package com.midezo.sstoragelegacy.block;

import com.midezo.sstoragelegacy.ModConfig;

import net.minecraft.block.Block;
import net.minecraft.block.BlockShulkerBox;
import net.minecraft.init.SoundEvents;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;

public class ShulkerBoxTileEntity extends StorageTileEntity {
    private static final int OPEN_EVENT = 1;

    private boolean opened = false;
    private float progress = 0.f;
    private float prevProgress = 0.f;
    @Override
    public boolean isAllowedInStorage(ItemStack stack)
    {
        Block block = Block.func_149634_a(stack.func_77973_b());
        // The box rejects items that place this mod's box block or the vanilla shulker box, and
        // anything on the config's disallowed list.
        return !(block instanceof ShulkerBoxBlock) &&
                !(block instanceof BlockShulkerBox) &&
                !ModConfig.shulkerBoxDisallowedItems.isItemDisallowed(stack);
    }

    @Override
    protected void onOpenStateChanged(boolean open) {
        this.field_145850_b.func_175641_c(this.field_174879_c, this.func_145838_q(), OPEN_EVENT, open ? 1 : 0);
        EnumFacing facing = this.func_145838_q() instanceof ShulkerBoxBlock
                ? this.field_145850_b.func_180495_p(this.field_174879_c).func_177229_b(ShulkerBoxBlock.FACING)
                : EnumFacing.UP;
        playSound(open ? SoundEvents.field_191262_fB : SoundEvents.field_191261_fA, facing, 0.5f);
    }

    @Override
    public boolean func_145842_c(int id, int type)
    {
        if(id==OPEN_EVENT) {
            this.opened = type > 0;
            return true;
        }
        return super.func_145842_c(id, type);
    }

    @Override
    public void func_73660_a() {
        super.func_73660_a();
        this.prevProgress = this.progress;
        if(this.opened && this.progress<1.0f) {
            // Progress moves 0.1 per update and is clamped, so opening or closing fully takes
            // about ten updates.
            this.progress = Math.min(1.0f,this.progress+0.1f);
        } else if (!this.opened && this.progress>0.0f) {
            this.progress = Math.max(0.0f, this.progress-0.1f);
        }
    }

    public float getProgress(float partialTicks)
    {
        // This interpolates linearly: a previous value of 0.3, a current value of 0.4 and
        // partialTicks 0.5 give 0.35.
        return this.prevProgress + (this.progress-this.prevProgress) * partialTicks;
    }

    public boolean isClosed() {
        // A box flagged open but still at zero progress does not count as closed.
        return this.progress <= 0.0f && !this.opened;
    }
}
