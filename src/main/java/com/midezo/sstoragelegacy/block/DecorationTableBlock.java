/*
 * Block that owns a DecorationTableTileEntity. On the server it opens the table's GUI when used,
 * and it spills the tile's three slot groups as items before the block is removed.
 */
package com.midezo.sstoragelegacy.block;

import com.midezo.sstoragelegacy.common.gui.GuiHandler;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.InventoryHelper;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.items.IItemHandler;

public class DecorationTableBlock extends Block {
    public DecorationTableBlock() {
        super(Material.field_151575_d);
        setRegistryName("sstoragelegacy", "decoration_table");
        func_149663_c("sstoragelegacy.decoration_table");
        func_149711_c(2.5F);
        func_149672_a(SoundType.field_185848_a);
    }

    @Override
    public boolean hasTileEntity(IBlockState state) {
        return true;
    }

    @Nullable
    @Override
    public TileEntity createTileEntity(@Nonnull World world, @Nonnull IBlockState state) {
        // Each table gets its own tile, which holds the slots, colours and stored parts.
        return new DecorationTableTileEntity();
    }

    @Override
    public boolean func_180639_a(World world, BlockPos pos, IBlockState state, EntityPlayer player, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ) {
        // The GUI is opened by the server; the mod id picks the mod's GUI handler.
        if (!world.field_72995_K) {
            player.openGui("sstoragelegacy", GuiHandler.DECORATION_TABLE, world, pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p());
        }
        // Returns true on both sides, so the client also treats the click as handled.
        return true;
    }

    @Override
    public void func_180663_b(World world, @Nonnull BlockPos pos, @Nonnull IBlockState state) {
        TileEntity te = world.func_175625_s(pos);
        // The ingredients drop before super removes the tile; stored parts are lost.
        if (te instanceof DecorationTableTileEntity) {
            DecorationTableTileEntity table = (DecorationTableTileEntity) te;
            // Only the decorative, dye and storage slot groups are dropped; the preview result is
            // not an item stored in a slot.
            for (IItemHandler handler : new IItemHandler[]{table.getDecorativeBlocks(), table.getDyes(), table.getStorageBlock()}) {
                for (int slot = 0; slot < handler.getSlots(); slot++) {
                    ItemStack stack = handler.getStackInSlot(slot);
                    if (!stack.func_190926_b()) {
                        // Drops a copy, leaving the handler's own stack in place until super
                        // removes the tile.
                        InventoryHelper.func_180173_a(world, pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p(), stack.func_77946_l());
                    }
                }
            }
        }
        super.func_180663_b(world, pos, state);
    }
}
