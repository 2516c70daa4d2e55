/*
 * Defines the shared behaviour of the mod's storage blocks: each instance keeps a tier and a
 * storage name, and subclasses supply the facing and the concrete StorageTileEntity. Right-clicks
 * are resolved in a fixed order: packing tape first, then a single upgrade inserted through the
 * front face, then opening the GUI of the main tile. Placement copies the item's data into the
 * tile, and breaking either spills the inventory and upgrade slots or, for packed storages and
 * blocks that keep contents, carries them inside the dropped stack built by createStack.
 */
package com.midezo.sstoragelegacy.block;

import com.midezo.scorelegacy.api.IUpgradeItem;
import com.midezo.scorelegacy.inventory.InventoryHandler;
import com.midezo.sstoragelegacy.ModConfig;
import com.midezo.sstoragelegacy.common.gui.GuiHandler;
import com.midezo.sstoragelegacy.item.PackingTapeItem;
import com.midezo.sstoragelegacy.item.StorageToolItem;

import java.util.Collections;
import java.util.List;
import java.util.Random;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.InventoryHelper;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.NonNullList;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.items.IItemHandlerModifiable;
import net.minecraftforge.items.ItemHandlerHelper;

public abstract class StorageBlockBase extends Block {
	private final StorageTier tier;
	private final String storageName;

	protected StorageBlockBase(Material material, StorageTier tier, String registryNameBase) {
		// The registry name is derived from the tier and the base name, while the base name itself
		// becomes storageName, the key used for the ModConfig slot lookups.
		this(material, tier, registryNameBase, tier.getRegistryName(registryNameBase));
	}

	protected StorageBlockBase(Material material, StorageTier tier, String storageName, String blockRegistryName) {
		super(material);
		this.tier = tier;
		// Only the NETHERITE tier makes the extra func_149752_b call; every other tier keeps what
		// super(material) set.
		if(tier == StorageTier.NETHERITE) {
			func_149752_b(2000.0F);
		}
		this.storageName = storageName;
		// Both the func_149663_c key and the registry name use blockRegistryName under the
		// sstoragelegacy namespace.
		func_149663_c("sstoragelegacy." + blockRegistryName);
		setRegistryName("sstoragelegacy", blockRegistryName);
	}

	public StorageTier getTier() {
		return tier;
	}

	public String getStorageName() {
		return storageName;
	}

	/**
	 * The config entry is looked up on every call by storage name and tier, so two tiers of one
	 * storage can have different default slot counts.
	 */
	public int getDefaultInventorySlots() {
		return ModConfig.storages.get(storageName, getTier()).inventorySlotCount;
	}

	public int getDefaultUpgradeSlots() {
		return ModConfig.storages.get(storageName, getTier()).upgradeSlotCount;
	}

	public abstract EnumFacing getFacing(IBlockState blockState);

	public VerticalFacing getVerticalFacing(IBlockState blockState) {
		return VerticalFacing.fromDirection(getFacing(blockState));
	}

	/**
	 * Vertical facings fold onto a horizontal one, UP giving NORTH and DOWN giving SOUTH; a
	 * horizontal facing is returned unchanged.
	 */
	public EnumFacing getHorizontalDirection(IBlockState blockState) {
		EnumFacing facing = getFacing(blockState);

		return facing == EnumFacing.UP ? EnumFacing.NORTH : (facing == EnumFacing.DOWN ? EnumFacing.SOUTH : facing);
	}

	protected abstract StorageTileEntity createStorageTile();

	/**
	 * The tile is never placed in a world; it is bound to this block before readFromStack, so it
	 * holds the stack's data while detached.
	 */
	public StorageTileEntity createDetachedTile(ItemStack stack) {
		StorageTileEntity te = createStorageTile();
		te.setDetachedBlock(this);
		te.readFromStack(stack);
		return te;
	}

	public boolean keepsContentsWhenBroken() {
		return false;
	}

	protected boolean canOpen(World world, BlockPos pos, IBlockState state, StorageTileEntity tile) {
		return true;
	}

	@Override
	public boolean hasTileEntity(IBlockState state) {
		return true;
	}

	@Nullable
	@Override
	public TileEntity createTileEntity(@Nonnull World world, @Nonnull IBlockState state) {
		return createStorageTile();
	}

	@Override
	public boolean func_180639_a(World world, BlockPos pos, IBlockState state, EntityPlayer player, EnumHand hand, EnumFacing side, float hitX, float hitY, float hitZ) {
		TileEntity tileEntity = world.func_175625_s(pos);

		// A missing or packed storage tile returns false, so a packed block cannot be opened or
		// upgraded.
		if (!(tileEntity instanceof StorageTileEntity) || ((StorageTileEntity) tileEntity).isPacked()) {
			return false;
		}

		// When world.field_72995_K is set the click is reported as handled and none of the steps
		// below run.
		if (world.field_72995_K) {
			return true;
		}

		StorageTileEntity tile = (StorageTileEntity) tileEntity;

		// Off-hand clicks, and players for whom func_175149_v is true, are consumed without doing
		// anything.
		if (hand == EnumHand.OFF_HAND || player.func_175149_v()) {
			return true;
		}

		ItemStack heldItemStack = player.func_184586_b(hand);
		// Tape takes priority over upgrades and the GUI, and does nothing on blocks that keep
		// contents when broken; the tape is damaged only when field_75098_d is false.
		if(heldItemStack.func_77973_b() instanceof PackingTapeItem && !keepsContentsWhenBroken()) {
			if(!player.field_71075_bZ.field_75098_d) {
				heldItemStack.func_77972_a(1, player);
			}
			pack(world, pos, state, tile);
			return true;
		}

		// Upgrades go in only through the face returned by getFacing; a click on another side, or
		// a failed insert, falls through to opening the GUI.
		if(side == getFacing(state) && tryAddSingleUpgrade(player, hand, tile)) {
			return true;
		}

		if(canOpen(world, pos, state, tile)) {
			// The GUI is opened at the position of getMainTile, which may be a different tile than
			// the one clicked.
			GuiHandler.openStorage(player, tile.getMainTile().func_174877_v());
		}

		return true;
	}

	/**
	 * Adds at most one item from the held stack. It must be an IUpgradeItem registered under
	 * sstoragelegacy, the tile must be unpacked, canAddUpgradeTo must succeed, and a simulated
	 * insert of a one-item copy must leave no remainder; only then is it inserted for real and the
	 * held stack shrunk by one.
	 */
	public static boolean tryAddSingleUpgrade(EntityPlayer player, EnumHand hand, StorageTileEntity tile) {
		ItemStack heldItemStack = player.func_184586_b(hand);
		if(heldItemStack.func_77973_b() instanceof IUpgradeItem && heldItemStack.func_77973_b().getRegistryName() != null && "sstoragelegacy".equals(heldItemStack.func_77973_b().getRegistryName().func_110624_b()) && !tile.isPacked()) {
			StorageBlockWrapper storageWrapper = tile.getMainTile().getStorageWrapper();
			if(!((IUpgradeItem) heldItemStack.func_77973_b()).canAddUpgradeTo(storageWrapper, heldItemStack, true).isSuccessful()) {
				return false;
			}

			IItemHandlerModifiable upgradeHandler = storageWrapper.getUpgradeHandler();
			ItemStack singleUpgrade = ItemHandlerHelper.copyStackWithSize(heldItemStack, 1);
			if(!ItemHandlerHelper.insertItem(upgradeHandler, singleUpgrade, true).func_190926_b()) {
				return false;
			}

			ItemHandlerHelper.insertItem(upgradeHandler, singleUpgrade, false);
			heldItemStack.func_190918_g(1);
			return true;
		}
		return false;
	}

	public static boolean tryFillUpgrades(EntityPlayer player, EnumHand hand, StorageTileEntity tileEntity) {
		boolean added = false;
		// The loop ends when the hand is empty or an addition fails; for example, 3 held upgrades
		// and 2 free slots add 2 and leave 1 in hand.
		while (!player.func_184586_b(hand).func_190926_b() && tryAddSingleUpgrade(player, hand, tileEntity)) {
			added = true;
		}

		return added;
	}

	/**
	 * Packing only flags the tile and detaches it from its controller; the contents stay in the
	 * tile, and getDrops later writes them into the dropped stack.
	 */
	protected void pack(World world, BlockPos pos, IBlockState state, StorageTileEntity tile) {
		tile.setPacked(true);
		tile.removeFromController();
	}

	public List<BlockPos> getNeighborPositions(IBlockState blockState, BlockPos pos, EnumFacing neighborSide) {
		return Collections.singletonList(pos.func_177972_a(neighborSide));
	}

	@Override
	public void func_180633_a(World world, BlockPos pos, IBlockState state, EntityLivingBase placer, ItemStack stack) {
		TileEntity te = world.func_175625_s(pos);
		if (te instanceof StorageTileEntity) {
			((StorageTileEntity) te).readFromStack(stack);

			if(!world.field_72995_K) {
				((StorageTileEntity) te).tryToAddToController();
			}

			if(placer != null && placer.func_184592_cb().func_77973_b() instanceof StorageToolItem) {
				StorageToolItem.useOffHandOnPlaced(placer.func_184592_cb(), (StorageTileEntity) te);
			}

			// The block update is sent only when world.field_72995_K is false, after all tile
			// changes above.
			if(!world.field_72995_K) {
				world.func_184138_a(pos, state, state, 3);
			}
		}
	}

	@Override
	public void func_180650_b(World world, BlockPos pos, IBlockState state, Random rand) {
		TileEntity te = world.func_175625_s(pos);
		if(te instanceof StorageTileEntity) {
			((StorageTileEntity) te).recheckOpen();
		}
	}

	@Override
	public void func_180663_b(World world, @Nonnull BlockPos pos, @Nonnull IBlockState oldState) {
		TileEntity tileEntity = world.func_175625_s(pos);

		if (tileEntity instanceof StorageTileEntity) {
			StorageTileEntity tile = (StorageTileEntity) tileEntity;
			// While isUpgrading is set, the tile is neither detached from its controller nor
			// spilled.
			if (!tile.isUpgrading()) {
				tile.removeFromController();
			}

			// Packed tiles and blocks that keep contents skip spilling, because those contents
			// leave inside the dropped stack instead.
			if (!tile.isUpgrading() && !tile.isPacked() && !keepsContentsWhenBroken()) {
				StorageBlockWrapper storageWrapper = tile.getStorageWrapper();
				spill(world, pos, storageWrapper.getInventoryHandler());
				spill(world, pos, storageWrapper.getUpgradeHandler());
			}

			world.func_175666_e(pos, this);
		}
		super.func_180663_b(world, pos, oldState);
	}

	/**
	 * Each non-empty slot drops a copy of its stack and is then emptied, so the items exist only
	 * as drops afterwards; InventoryHandler slots are read and written through the raw accessors.
	 */
	private static void spill(World world, BlockPos pos, IItemHandlerModifiable storageHandler) {
		for (int slot = 0; slot < storageHandler.getSlots(); slot++) {
			ItemStack stack = storageHandler instanceof InventoryHandler ? ((InventoryHandler) storageHandler).getRawStack(slot) : storageHandler.getStackInSlot(slot);

			if (!stack.func_190926_b()) {
				InventoryHelper.func_180173_a(world, pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p(), stack.func_77946_l());
				if (storageHandler instanceof InventoryHandler) {
					((InventoryHandler) storageHandler).setRawStack(slot, ItemStack.field_190927_a);
				} else {
					storageHandler.setStackInSlot(slot, ItemStack.field_190927_a);
				}
			}
		}
	}

	@Override
	public boolean removedByPlayer(@Nonnull IBlockState state, World world, @Nonnull BlockPos pos, @Nonnull EntityPlayer player, boolean willHarvest) {
		// Returning true without removing keeps the tile in place, so getDrops can still read it
		// during harvest; func_180657_a removes the block afterwards.
		if (willHarvest) {
			return true;
		}
		// Without a harvest, a keeps-contents block still drops its full stack when field_75098_d
		// is set and world.field_72995_K is false.
		if (!world.field_72995_K && player.field_71075_bZ.field_75098_d && keepsContentsWhenBroken() && world.func_175625_s(pos) instanceof StorageTileEntity) {
			func_180635_a(world, pos, createStack(world, pos, true));
		}

		return super.removedByPlayer(state, world, pos, player, false);
	}

	@Override
	public void func_180657_a(@Nonnull World world, EntityPlayer player, @Nonnull BlockPos pos, @Nonnull IBlockState state, @Nullable TileEntity te, ItemStack stack) {
		super.func_180657_a(world, player, pos, state, te, stack);
		world.func_175698_g(pos);
	}

	@Override
	public void getDrops(@Nonnull NonNullList<ItemStack> drops, IBlockAccess world, BlockPos pos, @Nonnull IBlockState state, int fortune) {
		TileEntity te = world.func_175625_s(pos);
		// Contents are included when the block keeps them or the tile is packed; an unpacked,
		// non-keeping tile gives a stack without contents, because breakBlock has already spilled
		// them.
		boolean withContents = keepsContentsWhenBroken() || te instanceof StorageTileEntity && ((StorageTileEntity) te).isPacked();
		drops.add(createStack(world, pos, withContents));
	}

	@Nonnull
	@Override
	public ItemStack getPickBlock(@Nonnull IBlockState state, RayTraceResult target, @Nonnull World world, @Nonnull BlockPos pos, EntityPlayer player) {
		return createStack(world, pos, false);
	}

	public ItemStack getStorageStack(IBlockAccess world, BlockPos pos) {
		return createStack(world, pos, false);
	}

	/**
	 * With no storage tile at pos, the result is a plain stack of this block.
	 */
	protected ItemStack createStack(IBlockAccess world, BlockPos pos, boolean includeContents) {
		ItemStack ret = new ItemStack(this);
		TileEntity tile = world.func_175625_s(pos);
		if (tile instanceof StorageTileEntity) {
			((StorageTileEntity) tile).writeToStack(ret, includeContents);
		}
		return ret;
	}

	@Override
	public boolean func_149740_M(IBlockState state) {
		return true;
	}

	@Override
	public int func_180641_l(IBlockState blockState, World world, BlockPos pos) {
		TileEntity tileEntity = world.func_175625_s(pos);
		// The comparator signal is computed from the main tile's inventory, and is 0 when there is
		// no storage tile.
		return tileEntity instanceof StorageTileEntity
				? ItemHandlerHelper.calcRedstoneFromInventory(((StorageTileEntity) tileEntity).getMainTile().getStorageWrapper().getInventoryHandler())
				: 0;
	}

	@Override
	public void func_149666_a(@Nonnull CreativeTabs tab, @Nonnull NonNullList<ItemStack> items) {
		// Creative-tab listing is delegated to this block's item.
		Item.func_150898_a(this).func_150895_a(tab, items);
	}
}
