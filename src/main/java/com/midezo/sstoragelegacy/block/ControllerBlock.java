/*
 * Defines the controller block, which always carries a ControllerTileEntity. On the server,
 * placement makes the tile search for storages and removal detaches it from them. A main-hand
 * click offers one upgrade to each connected storage and deposits the player's items only when
 * none was applied. tryFillUpgrades lets other code fill upgrades across all connected storages.
 */
package com.midezo.sstoragelegacy.block;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class ControllerBlock extends Block {
	public ControllerBlock() {
		super(Material.field_151576_e);
		setRegistryName("sstoragelegacy", "controller");
		func_149663_c("sstoragelegacy.controller");
		func_149711_c(3.0f);
		func_149752_b(6.0f);
		setHarvestLevel("pickaxe", 0);
		func_149672_a(SoundType.field_185851_d);
	}

	@Override
	public boolean hasTileEntity(IBlockState state) {
		return true;
	}

	@Nullable
	public TileEntity createTileEntity(@Nonnull World world, @Nonnull IBlockState state) {
		return new ControllerTileEntity();
	}

	@Override
	public void func_180633_a(World world, BlockPos pos, IBlockState state, EntityLivingBase placer, ItemStack stack) {
		TileEntity te = world.func_175625_s(pos);
		if (!world.field_72995_K && te instanceof ControllerTileEntity) {
			((ControllerTileEntity) te).searchAndAddStorages();
		}
	}

	@Override
	public void func_180663_b(World world, @Nonnull BlockPos pos, @Nonnull IBlockState state) {
		// The tile is read and detached before the super call, while it is still present.
		TileEntity te = world.func_175625_s(pos);
		if (!world.field_72995_K && te instanceof ControllerTileEntity) {
			((ControllerTileEntity) te).detachFromStoragesAndUnlinkBlocks();
		}
		super.func_180663_b(world, pos, state);
	}

	@Override
	public boolean func_180639_a(World world, BlockPos pos, IBlockState state, EntityPlayer player, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ) {
		// Client side reports success without acting, so the server handles the click.
		if (world.field_72995_K) {
			return true;
		}
		TileEntity te = world.func_175625_s(pos);
		// Off-hand clicks do nothing but still return true.
		if (te instanceof ControllerTileEntity && hand == EnumHand.MAIN_HAND) {
			boolean appliedUpgrade = false;
			for (StorageTileEntity storage : ((ControllerTileEntity) te).getConnectedStorageTiles()) {
				// The loop does not stop at the first success, so each connected storage may take
				// an upgrade.
				if (StorageBlockBase.tryAddSingleUpgrade(player, hand, storage)) {
					appliedUpgrade = true;
				}
			}
			if (!appliedUpgrade) {
				((ControllerTileEntity) te).depositPlayerItems(player, hand);
			}
		}
		return true;
	}

	/**
	 * Returns true if any connected storage accepted upgrades, and false when no controller tile
	 * is at the position.
	 */
	public static boolean tryFillUpgrades(World world, BlockPos pos, EntityPlayer player, EnumHand hand) {
		TileEntity te = world.func_175625_s(pos);
		if (!(te instanceof ControllerTileEntity)) {
			return false;
		}
		boolean added = false;
		for (StorageTileEntity storage : ((ControllerTileEntity) te).getConnectedStorageTiles()) {
			if (StorageBlockBase.tryFillUpgrades(player, hand, storage)) {
				added = true;
			}
		}
		return added;
	}
}
