package com.midezo.sstoragelegacy.client;

import com.midezo.scorelegacy.client.gui.ContentsTooltipPanel;
import com.midezo.sstoragelegacy.item.ShulkerBoxItem;
import com.midezo.sstoragelegacy.item.StorageBlockItem;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.resources.I18n;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.text.TextFormatting;
import net.minecraftforge.client.event.RenderTooltipEvent;
import net.minecraftforge.common.util.Constants;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.relauncher.Side;

/**
 * Draws a contents panel beneath the tooltip of storage items that carry
 * contents (shulker boxes and packed storage blocks) while shift is held.
 *
 * <p>The panel is drawn by {@link ContentsTooltipPanel}: items merge by
 * identity, each stack keeps its true amount in a {@code realCount} tag, and
 * the grid sorts by that real count.
 */
@Mod.EventBusSubscriber(modid = "sstoragelegacy", value = Side.CLIENT)
public final class StorageTooltipRenderer {

    private StorageTooltipRenderer() {
    }

    /** The lang key prefix for the panel. */
    public static final String TOOLTIP = "item.sstoragelegacy.storage.tooltip.";

    private static final String UPGRADE_INVENTORY_TAG = "upgradeInventory";
    private static final String INVENTORY_TAG = "inventory";
    private static final String REAL_COUNT_TAG = "realCount";

    /**
     * Whether the item carries contents: shulker boxes always, any other
     * storage item only when its {@code packed} tag is set.
     */
    public static boolean showsContents(ItemStack stack) {
        // Anything that is not a StorageBlockItem never shows contents.
        if (!(stack.func_77973_b() instanceof StorageBlockItem)) {
            return false;
        }
        return stack.func_77973_b() instanceof ShulkerBoxItem
                || (stack.func_77978_p() != null
                    && stack.func_77978_p().func_74767_n("packed"));
    }

    /** The "Hold [shift] for contents" hint line. */
    public static String getShiftHint() {
        return TextFormatting.GRAY + I18n.func_135052_a(TOOLTIP + "press_for_contents",
                TextFormatting.AQUA + I18n.func_135052_a(TOOLTIP + "shift") + TextFormatting.GRAY);
    }

    @SubscribeEvent
    public static void onTooltipDrawn(RenderTooltipEvent.PostText event) {
        ItemStack stack = event.getStack();
        // This runs on every tooltip draw, so it returns early unless the item shows contents and
        // the shift check passes.
        if (!showsContents(stack) || !GuiScreen.func_146272_n()) {
            return;
        }
        NBTTagCompound tag = stack.func_77978_p();
        // With no tag at all, an empty compound stands in, so summarize returns empty upgrade and
        // item lists.
        NBTTagCompound contents = tag == null ? new NBTTagCompound() : tag.func_74775_l("contents");
        ContentsTooltipPanel.draw(Minecraft.func_71410_x(),
                event.getFontRenderer(), event.getX(), event.getY(),
                event.getHeight(), summarize(contents), TOOLTIP);
    }

    /** Merges identical stacks and sorts them by their real (unpacked) amount. */
    private static NBTTagCompound summarize(NBTTagCompound contents) {
        NBTTagCompound summary = new NBTTagCompound();

        NBTTagList upgrades = new NBTTagList();
        NBTTagList upgradeItems = contents.func_74775_l(UPGRADE_INVENTORY_TAG)
                .func_150295_c("Items", Constants.NBT.TAG_COMPOUND);
        for (int i = 0; i < upgradeItems.func_74745_c(); i++) {
            ItemStack upgrade = new ItemStack(upgradeItems.func_150305_b(i));
            // Empty upgrade slots are left out of the panel.
            if (!upgrade.func_190926_b()) {
                upgrades.func_74742_a(upgrade.func_77955_b(new NBTTagCompound()));
            }
        }
        summary.func_74782_a("upgrades", upgrades);

        Map<String, ItemStack> merged = new LinkedHashMap<>();
        Map<String, Integer> counts = new LinkedHashMap<>();
        NBTTagList items = contents.func_74775_l(INVENTORY_TAG).func_150295_c("Items", Constants.NBT.TAG_COMPOUND);
        for (int i = 0; i < items.func_74745_c(); i++) {
            NBTTagCompound itemTag = items.func_150305_b(i);
            ItemStack itemStack = new ItemStack(itemTag);
            if (itemStack.func_190926_b()) {
                continue;
            }
            // A stored realCount overrides the stack's own count. Without the tag, the stack count
            // is used.
            int realCount = itemTag.func_74764_b(REAL_COUNT_TAG)
                    ? itemTag.func_74762_e(REAL_COUNT_TAG) : itemStack.func_190916_E();
            // The count is reset to 1 before the key is built and the stack stored, so the saved
            // entry never depends on which duplicate came first; realCount carries the amount.
            itemStack.func_190920_e(1);
            // Stacks merge only when registry name, metadata and tag text all match. For example,
            // two entries of one item with realCount 40 and 24 become one entry with realCount 64.
            String key = itemStack.func_77973_b().getRegistryName() + "@" + itemStack.func_77960_j()
                    + (itemStack.func_77978_p() == null ? "" : itemStack.func_77978_p().toString());
            merged.putIfAbsent(key, itemStack);
            counts.merge(key, realCount, Integer::sum);
        }

        List<String> keys = new ArrayList<>(merged.keySet());
        // Sorts by descending total. List.sort is stable and the keys come in first-seen
        // LinkedHashMap order, so equal totals keep the order they had in the inventory.
        keys.sort((a, b) -> Integer.compare(counts.get(b), counts.get(a)));
        NBTTagList mergedItems = new NBTTagList();
        for (String key : keys) {
            NBTTagCompound entry = merged.get(key).func_77955_b(new NBTTagCompound());
            entry.func_74768_a(REAL_COUNT_TAG, counts.get(key));
            mergedItems.func_74742_a(entry);
        }
        summary.func_74782_a("items", mergedItems);
        return summary;
    }
}
