/*
 * Guards storage blocks against being broken and intercepts player clicks on them. A break is
 * cancelled when an infinity upgrade on the main tile locks the block for the player, or when the
 * estimated number of dropped item entities exceeds ModConfig.tooManyItemEntityDrops. A creative
 * left click lets a limited barrel hand out an item. A sneaking right click first tries to dye a
 * barrel, then to fill upgrades into a storage block's front or a controller. Each handled click
 * is cancelled, and right clicks also report SUCCESS.
 */
package com.midezo.sstoragelegacy.common;

import com.midezo.scorelegacy.inventory.InventoryHandler;
import com.midezo.scorelegacy.upgrades.infinity.InfinityUpgradeItem;
import com.midezo.sstoragelegacy.ModConfig;
import com.midezo.sstoragelegacy.block.ControllerBlock;
import com.midezo.sstoragelegacy.block.LimitedBarrelBlock;
import com.midezo.sstoragelegacy.block.StorageBlockBase;
import com.midezo.sstoragelegacy.block.StorageTileEntity;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.util.text.TextComponentTranslation;
import net.minecraft.util.text.TextFormatting;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.world.BlockEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.items.IItemHandler;

public class CommonEventHandler
{
    /**
     * Caps the per-entity stack size used in the estimate, so a stack of 64 with max size 64
     * counts as ceil(64/20) = 4 entities.
     */
    private static final int AVERAGE_MAX_ITEM_ENTITY_DROP_COUNT = 20;

    @SubscribeEvent
    public void onBlockBreak(BlockEvent.BreakEvent event)
    {
        EntityPlayer player = event.getPlayer();
        TileEntity storageTe = event.getWorld().func_175625_s(event.getPos());

        // The lock check runs before the sneak test, so sneaking does not bypass a lock; it reads
        // the main tile's upgrades, so linked tiles share the main tile's lock.
        if (player != null && storageTe instanceof StorageTileEntity
                && InfinityUpgradeItem.isLockedFor(((StorageTileEntity) storageTe).getMainTile().getStorageWrapper().getUpgradeHandler(), player))
        {
            event.setCanceled(true);
            ITextComponent message = new TextComponentTranslation("gui.sstoragelegacy.status.infinity_upgrade_only_admin_break");
            message.func_150256_b().func_150238_a(TextFormatting.RED);
            player.func_146105_b(message, true);
            return;
        }

        // Sneaking players skip the drop limit, as do blocks that keep their contents when broken.
        if (player == null || player.func_70093_af() || !(event.getState().func_177230_c() instanceof StorageBlockBase)
                || ((StorageBlockBase) event.getState().func_177230_c()).keepsContentsWhenBroken())
        {
            return;
        }

        TileEntity te = event.getWorld().func_175625_s(event.getPos());

        // Packed tiles are exempt from the limit.
        if (!(te instanceof StorageTileEntity) || ((StorageTileEntity) te).isPacked())
        {
            return;
        }

        StorageTileEntity storage = (StorageTileEntity) te;

        IItemHandler inventory = storage.getStorageWrapper().getInventoryHandler();
        int firstSlot = 0;
        // A non-main tile shares the main tile's inventory, so only that inventory's last ownSlots
        // slots are counted. For example, a main tile with 96 slots and an own count of 32 gives
        // slots 64 to 95; Math.max stops a negative start.
        if (storage.getMainTile() != storage)
        {
            int ownSlots = inventory.getSlots();
            inventory = storage.getMainTile().getStorageWrapper().getInventoryHandler();
            firstSlot = Math.max(0, inventory.getSlots() - ownSlots);
        }

        // Estimate how many item entities would be dropped if the block broke
        int itemEntities = 0;
        for (int slot = firstSlot; slot < inventory.getSlots(); ++slot)
        {
            ItemStack stack;
            // InventoryHandler stacks are read through getRawStack; other handlers go through
            // getStackInSlot.
            if (inventory instanceof InventoryHandler)
            {
                stack = ((InventoryHandler)inventory).getRawStack(slot);
            }
            else
            {
                stack = inventory.getStackInSlot(slot);
            }
            if (!stack.func_190926_b())
            {
                // The count is divided by the smaller of the max stack size and 20, then rounded
                // up. For example, 200 cobblestone gives ceil(200/20) = 10, and 16 ender pearls
                // give ceil(16/16) = 1; the double result is narrowed by +=.
                itemEntities += Math.ceil((double) stack.func_190916_E() / Math.min(stack.func_77976_d(), AVERAGE_MAX_ITEM_ENTITY_DROP_COUNT));
            }
        }

        // The test is strict, so an estimate equal to the configured limit still lets the block
        // break.
        if (itemEntities > ModConfig.tooManyItemEntityDrops)
        {
            event.setCanceled(true);

            ITextComponent name = storage.func_145748_c_().func_150259_f();
            name.func_150256_b().func_150238_a(TextFormatting.GREEN);

            ITextComponent count = new TextComponentString(String.valueOf(itemEntities));
            count.func_150256_b().func_150238_a(TextFormatting.RED);

            ITextComponent tape = new TextComponentTranslation("item.sstoragelegacy.packing_tape.name");
            tape.func_150256_b().func_150238_a(TextFormatting.GREEN);

            // The message names the block in green, the entity count in red, and the packing tape
            // in green.
            player.func_145747_a(new TextComponentTranslation("gui.sstoragelegacy.status.too_many_item_entity_drops",
                name, count, tape));
        }
    }

    @SubscribeEvent
    public void onLeftClickBlock(PlayerInteractEvent.LeftClickBlock event)
    {
        // Acts only on the server side and only for creative-mode players; the event is cancelled
        // only when the barrel actually took an item.
        if (!event.getWorld().field_72995_K && event.getEntityPlayer().field_71075_bZ.field_75098_d)
        {
            IBlockState state = event.getWorld().func_180495_p(event.getPos());
            if (state.func_177230_c() instanceof LimitedBarrelBlock &&
                    ((LimitedBarrelBlock) state.func_177230_c()).tryToTakeItem(event.getWorld(), event.getPos(), event.getEntityPlayer()))
            {
                event.setCanceled(true);
            }
        }
    }

    @SubscribeEvent
    public void onRightClickBlock(PlayerInteractEvent.RightClickBlock event)
    {
        // Only sneaking clicks on a known face, on the server, are handled; dyeing is tried first
        // and wins over filling upgrades.
        if (!event.getWorld().field_72995_K && event.getEntityPlayer().func_70093_af() && event.getFace() != null)
        {
            IBlockState state = event.getWorld().func_180495_p(event.getPos());
            if (state.func_177230_c() instanceof LimitedBarrelBlock &&
                    ((LimitedBarrelBlock) state.func_177230_c()).tryToDyeAll(event.getWorld(), event.getPos(), state, event.getFace(), event.getItemStack()))
            {
                event.setCanceled(true);
                event.setCancellationResult(EnumActionResult.SUCCESS);
                return;
            }

            boolean filled = false;

            // Upgrades are filled into a storage block only when its facing side is clicked;
            // controllers accept any face.
            if (state.func_177230_c() instanceof StorageBlockBase && event.getFace() == ((StorageBlockBase) state.func_177230_c()).getFacing(state))
            {
                TileEntity te = event.getWorld().func_175625_s(event.getPos());
                filled = te instanceof StorageTileEntity && StorageBlockBase.tryFillUpgrades(event.getEntityPlayer(), event.getHand(), (StorageTileEntity) te);
            }
            else if (state.func_177230_c() instanceof ControllerBlock)
            {
                filled = ControllerBlock.tryFillUpgrades(event.getWorld(), event.getPos(), event.getEntityPlayer(), event.getHand());
            }

            if (filled)
            {
                event.setCanceled(true);
                event.setCancellationResult(EnumActionResult.SUCCESS);
            }
        }
    }
}
