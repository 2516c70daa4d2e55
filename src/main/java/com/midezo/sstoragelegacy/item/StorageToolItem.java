/*
 * Links storage, storage link and input/output blocks to a controller, or toggles storage
 * settings, depending on a mode kept as an enum name in the stack's tag. cycleMode steps through
 * the modes. onItemUseFirst sends LINK mode through link, which remembers a controller's position
 * under CONTROLLER_TAG on one click and uses it on later clicks; other modes go through toggle.
 * useOffHandOnPlaced applies the same action to a storage that was just placed, without a message.
 * The work runs only on the server.
 */
package com.midezo.sstoragelegacy.item;

import com.midezo.sstoragelegacy.block.ControllerTileEntity;
import com.midezo.sstoragelegacy.block.StorageIOTileEntity;
import com.midezo.sstoragelegacy.block.StorageLinkTileEntity;
import com.midezo.sstoragelegacy.block.StorageTileEntity;

import java.util.Locale;

import javax.annotation.Nullable;

import net.minecraft.client.resources.I18n;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextComponentTranslation;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Links storages, storage links and input/output blocks to a controller, or toggles a storage's
 * lock and what it shows. The mode and the remembered controller live in the stack's tag.
 */
public class StorageToolItem extends Item {
    private static final String MODE_TAG = "mode";
    private static final String CONTROLLER_TAG = "controllerPos";

    /**
     * Declaration order sets the order cycleMode steps through. getName gives the lower case
     * suffix of the overlay text key.
     */
    public enum Mode {
        LINK,
        TOGGLE_LOCK,
        LOCK_DISPLAY,
        TIER_DISPLAY,
        UPGRADES_DISPLAY;

        public String getName() {
            return name().toLowerCase(Locale.ROOT);
        }
    }

    public StorageToolItem(CreativeTabs tab) {
        setRegistryName("sstoragelegacy", "storage_tool");
        func_77655_b("sstoragelegacy.storage_tool");
        func_77625_d(1);
        func_77637_a(tab);
    }

    /**
     * A missing tag, or a stored name that matches no mode, reads as LINK.
     */
    public static Mode getMode(ItemStack tool) {
        NBTTagCompound tag = tool.func_77978_p();
        if (tag != null) {
            for (Mode mode : Mode.values()) {
                if (mode.name().equals(tag.func_74779_i(MODE_TAG))) {
                    return mode;
                }
            }
        }
        return Mode.LINK;
    }

    public static void cycleMode(ItemStack tool, boolean next) {
        Mode[] modes = Mode.values();
        // Adding length - 1 steps back one place without a negative index. Going back from LINK
        // (0) gives (0 + 4) % 5 = 4, UPGRADES_DISPLAY; going forward from UPGRADES_DISPLAY gives
        // (4 + 1) % 5 = 0.
        Mode mode = modes[(getMode(tool).ordinal() + (next ? 1 : modes.length - 1)) % modes.length];
        getTag(tool).func_74778_a(MODE_TAG, mode.name());
    }

    @Nullable
    public static BlockPos getControllerLink(ItemStack tool) {
        NBTTagCompound tag = tool.func_77978_p();
        // The controller position is kept packed into one tag value and unpacked here; the result
        // is null when none is remembered.
        return tag != null && tag.func_74764_b(CONTROLLER_TAG) ? BlockPos.func_177969_a(tag.func_74763_f(CONTROLLER_TAG)) : null;
    }

    /**
     * Attaches an empty tag when the stack has none, so writes land on the stack.
     */
    private static NBTTagCompound getTag(ItemStack tool) {
        if (!tool.func_77942_o()) {
            tool.func_77982_d(new NBTTagCompound());
        }
        return tool.func_77978_p();
    }

    @SideOnly(Side.CLIENT)
    public static String getOverlayMessage(ItemStack tool) {
        return I18n.func_135052_a("item.sstoragelegacy.storage_tool.mode." + getMode(tool).getName());
    }

    /**
     * The freshly placed storage gets the tool's action: linked to the remembered controller, or
     * toggled.
     */
    public static void useOffHandOnPlaced(ItemStack tool, StorageTileEntity te) {
        World world = te.func_145831_w();
        // Nothing happens without a world or on the client.
        if (world == null || world.field_72995_K) {
            return;
        }
        Mode mode = getMode(tool);
        if (mode != Mode.LINK) {
            toggle(mode, te);
            return;
        }
        BlockPos controllerPos = getControllerLink(tool);
        TileEntity controller = controllerPos == null ? null : world.func_175625_s(controllerPos);
        // Linking goes through the main tile, and only when that tile has no controller yet, can
        // be linked and lies in the remembered controller's range. Otherwise the placed storage
        // stays as it is.
        StorageTileEntity storage = te.getMainTile();
        if (controller instanceof ControllerTileEntity && storage.getControllerPos() == null && storage.canBeLinked()
                && ((ControllerTileEntity) controller).isInRange(storage.func_174877_v())) {
            storage.linkToController(controllerPos);
        }
    }

    /**
     * LINK and any other mode fall to default and do nothing.
     */
    private static void toggle(Mode mode, StorageTileEntity te) {
        switch (mode) {
            case TOGGLE_LOCK:
                te.toggleLock();
                break;
            case LOCK_DISPLAY:
                te.toggleLockVisibility();
                break;
            case TIER_DISPLAY:
                te.toggleTierVisibility();
                break;
            case UPGRADES_DISPLAY:
                te.toggleUpgradesVisibility();
                break;
            default:
                break;
        }
    }

    /**
     * Like the tier upgrade, this acts before the clicked block's own activation, which always
     * claims the click. The client only reports success.
     */
    @Override
    public EnumActionResult onItemUseFirst(EntityPlayer player, World world, BlockPos pos, EnumFacing side, float hitX, float hitY, float hitZ, EnumHand hand) {
        TileEntity te = world.func_175625_s(pos);
        ItemStack tool = player.func_184586_b(hand);
        Mode mode = getMode(tool);
        // Toggle modes act only on storage tiles. The toggle itself runs on the server, and both
        // sides return SUCCESS.
        if (mode != Mode.LINK) {
            if (!(te instanceof StorageTileEntity)) {
                return EnumActionResult.PASS;
            }
            if (!world.field_72995_K) {
                toggle(mode, (StorageTileEntity) te);
            }
            return EnumActionResult.SUCCESS;
        }
        if (!(te instanceof ControllerTileEntity || te instanceof StorageTileEntity || te instanceof StorageLinkTileEntity || te instanceof StorageIOTileEntity)) {
            return EnumActionResult.PASS;
        }
        if (!world.field_72995_K) {
            // The key that link returns completes the text key of the overlay message shown to the
            // player.
            player.func_146105_b(new TextComponentTranslation("item.sstoragelegacy.storage_tool." + link(tool, world, te)), true);
        }
        return EnumActionResult.SUCCESS;
    }

    /**
     * Returns the message key: a controller is remembered (or forgotten when clicked again); any
     * other block is linked to the remembered controller, or unlinked when it already is.
     */
    private static String link(ItemStack tool, World world, TileEntity te) {
        BlockPos controllerPos = getControllerLink(tool);
        if (te instanceof ControllerTileEntity) {
            if (te.func_174877_v().equals(controllerPos)) {
                getTag(tool).func_82580_o(CONTROLLER_TAG);
                return "controller_cleared";
            }
            getTag(tool).func_74772_a(CONTROLLER_TAG, te.func_174877_v().func_177986_g());
            return "controller_set";
        }
        // With no remembered position, or no controller at it any more, nothing is linked; past
        // this check controllerPos is not null.
        TileEntity controller = controllerPos == null ? null : world.func_175625_s(controllerPos);
        if (!(controller instanceof ControllerTileEntity)) {
            return "no_controller";
        }
        if (te instanceof StorageTileEntity) {
            StorageTileEntity storage = ((StorageTileEntity) te).getMainTile();
            // Clicking a storage that is already linked to the remembered controller undoes the
            // link. The storage leaves the controller, is marked unlinked, and then
            // tryToAddToController runs.
            if (storage.isLinked() && controllerPos.equals(storage.getControllerPos())) {
                storage.removeFromController();
                storage.setNotLinked();
                storage.tryToAddToController();
                return "unlinked";
            }
            // A storage that has another controller position, or cannot be linked, is refused.
            if (storage.getControllerPos() != null || !storage.canBeLinked()) {
                return "already_connected";
            }
        }
        // owner and linked are read only for storage links and input/output blocks. A storage
        // yields null and false here and goes on to the range check.
        BlockPos owner = te instanceof StorageLinkTileEntity ? ((StorageLinkTileEntity) te).getControllerPos()
                : te instanceof StorageIOTileEntity ? ((StorageIOTileEntity) te).getControllerPos() : null;
        boolean linked = te instanceof StorageLinkTileEntity ? ((StorageLinkTileEntity) te).isLinked()
                : te instanceof StorageIOTileEntity && ((StorageIOTileEntity) te).isLinked();
        // A second click on a block owned by the remembered controller unlinks it; an input/output
        // block then also runs tryToAddToController.
        if (linked && controllerPos.equals(owner)) {
            if (te instanceof StorageLinkTileEntity) {
                ((StorageLinkTileEntity) te).unlinkFromController();
            } else {
                ((StorageIOTileEntity) te).unlinkFromController();
                ((StorageIOTileEntity) te).tryToAddToController();
            }
            return "unlinked";
        }
        if (owner != null) {
            return "already_connected";
        }
        if (!((ControllerTileEntity) controller).isInRange(te.func_174877_v())) {
            return "too_far";
        }
        // A storage links through its main tile, as in useOffHandOnPlaced.
        if (te instanceof StorageTileEntity) {
            ((StorageTileEntity) te).getMainTile().linkToController(controllerPos);
        } else if (te instanceof StorageLinkTileEntity) {
            ((StorageLinkTileEntity) te).linkToController(controllerPos);
        } else {
            ((StorageIOTileEntity) te).linkToController(controllerPos);
        }
        return "linked";
    }
}
