package com.midezo.sstoragelegacy.block;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/**
 * Input/output block of a storage system. On placement it tries to join a controller; when broken it
 * unlinks from or is removed from its controller.
 */
public class StorageIOBlock extends Block {

    /**
     * Fixed at construction. It also supplies the registry and translation names, so each mode
     * needs its own registered block instance.
     */
    private final Mode mode;

    /**
     * Determines whether the block is used for input, output or both.
     */
    public enum Mode {
        /**
         * These strings become registry paths under "sstoragelegacy", so renaming one changes that
         * block's registry name.
         */
        IO("storage_io"),
        INPUT("storage_input"),
        OUTPUT("storage_output");

        private final String name;

        Mode(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * @param mode whether the block shall be used for input, output or both
     */
    public StorageIOBlock(Mode mode) {
        super(Material.field_151576_e);
        this.mode = mode;
        this.func_149711_c(3.0f);
        this.func_149752_b(6.0f);
        this.func_149672_a(SoundType.field_185851_d);
        this.setHarvestLevel("pickaxe", 0);
        func_149663_c("sstoragelegacy." + mode.getName());
        setRegistryName("sstoragelegacy", mode.getName());
    }

    /**
     * @return whether the block shall be used for input, output or both
     */
    public Mode getMode() {
        return mode;
    }

    @Override
    public boolean hasTileEntity(IBlockState state) {
        return true;
    }

    @Nullable
    @Override
    public TileEntity createTileEntity(@Nonnull World world, @Nonnull IBlockState state) {
        return new StorageIOTileEntity();
    }

    @Override
    public void func_180633_a(World world, BlockPos pos, IBlockState state, EntityLivingBase placer, ItemStack stack) {
        TileEntity te = world.func_175625_s(pos);
        // The controller join runs only when field_72995_K is false and the tile entity is a
        // StorageIOTileEntity. Otherwise placement does nothing extra.
        if (!world.field_72995_K && te instanceof StorageIOTileEntity) {
            ((StorageIOTileEntity) te).tryToAddToController();
        }
    }

    @Override
    public void func_180663_b(World world, @Nonnull BlockPos pos, @Nonnull IBlockState state) {
        TileEntity te = world.func_175625_s(pos);
        if (!world.field_72995_K && te instanceof StorageIOTileEntity) {
            StorageIOTileEntity tile = (StorageIOTileEntity) te;
            // Exactly one branch runs. A linked tile only unlinks, and an unlinked tile is removed
            // from its controller instead.
            if (tile.isLinked()) {
                tile.unlinkFromController();
            } else {
                tile.removeFromController();
            }
        }
        // Kept last so the tile entity is looked up and handled before the base implementation
        // runs.
        super.func_180663_b(world, pos, state);
    }

}
