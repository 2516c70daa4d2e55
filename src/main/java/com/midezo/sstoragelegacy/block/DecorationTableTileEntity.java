/*
 * Holds a decoration table's seven material slots, three dye slots, and one storage or paintbrush
 * slot. It also keeps the chosen colours, per-slot inheritance flags and leftover parts. Any
 * change to slots, colours or inheritance rebuilds the result: design materials come from the
 * inheritance chain and are applied to a copy of the input. A storage result is then priced and
 * checked against the dye available. On a craft, consumeIngredientsOnCraft pays partsNeeded from
 * stored parts and slot items; the full state is saved and sent to clients, and loading rebuilds
 * the result.
 */
package com.midezo.sstoragelegacy.block;

import com.midezo.sstoragelegacy.init.ModContent;
import com.midezo.sstoragelegacy.item.BarrelMaterials;
import com.midezo.sstoragelegacy.item.PaintbrushItem;
import com.midezo.sstoragelegacy.item.StorageItemData;

import java.util.Arrays;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.function.BiPredicate;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.play.server.SPacketUpdateTileEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraftforge.items.ItemStackHandler;

/**
 * Decorates a storage (or records a design on a paintbrush) from material blocks in the seven part
 * slots, red, green and blue dyes, and a main and an accent colour. Costs are counted in parts, 24
 * to an item; what is left of a used item stays stored for later crafts.
 */
public class DecorationTableTileEntity extends TileEntity {
    /**
     * Each whole item gives this many parts; what a craft does not use goes to partsStored.
     */
    public static final int PARTS_PER_ITEM = 24;
    /**
     * The barrel part each decorative slot sets, in slot order.
     */
    private static final BarrelMaterial[] PART_MATERIALS = {BarrelMaterial.TOP_INNER_TRIM, BarrelMaterial.TOP_TRIM,
            BarrelMaterial.SIDE_TRIM, BarrelMaterial.BOTTOM_TRIM, BarrelMaterial.TOP, BarrelMaterial.SIDE, BarrelMaterial.BOTTOM};
    // Material parts each slot's part costs; a whole barrel costs one block.
    private static final int[] PART_COSTS = {1, 2, 3, 2, 4, 8, 4};
    /**
     * Parent slot of each slot, in PART_MATERIALS order, with -1 for the root slot 0. For example,
     * slot 5 inherits from 4, which inherits from 1, which inherits from 0.
     */
    private static final int[] INHERITED_FROM = {-1, 0, 1, 2, 1, 4, 5};
    /**
     * Index 0, 1 and 2 line up with the dye slots, with DYE_DAMAGES and with the red, green and
     * blue channel shifts in addDyeParts.
     */
    private static final String[] DYE_KEYS = {"dye_red", "dye_green", "dye_blue"};
    // Dye item metadata of red, green and blue dye.
    private static final int[] DYE_DAMAGES = {1, 2, 4};
    // Dye parts a full channel of the main or the accent colour costs.
    private static final int MAIN_DYE_PARTS = 24;
    private static final int ACCENT_DYE_PARTS = 12;

    /**
     * The seven part slots accept only items that give a material name.
     */
    private final ItemStackHandler decorativeBlocks = new TableHandler(7, (slot, stack) -> BarrelMaterials.getMaterialName(stack) != null);
    /**
     * Each dye slot accepts only the dye whose metadata matches that slot's index.
     */
    private final ItemStackHandler dyes = new TableHandler(3, (slot, stack) -> stack.func_77973_b() == Items.field_151100_aR
            && stack.func_77960_j() == DYE_DAMAGES[slot]);
    private final ItemStackHandler storageBlock = new TableHandler(1, (slot, stack) -> stack.func_77973_b() instanceof PaintbrushItem
            || Block.func_149634_a(stack.func_77973_b()) instanceof StorageBlockBase);
    /**
     * Filled by resetInheritance: slot 0 starts false because it has no parent, and every other
     * slot starts true.
     */
    private final boolean[] inherited = new boolean[7];
    /**
     * -1 means no colour was chosen, so decorate keeps the storage's own colour.
     */
    private int mainColor = -1;
    private int accentColor = -1;
    /**
     * Leftover parts, keyed by material name or dye key; only positive amounts are kept.
     */
    private final Map<String, Integer> partsStored = new TreeMap<>();

    /**
     * Derived fields, rebuilt by updateResult and never saved.
     */
    private ItemStack result = ItemStack.field_190927_a;
    private Map<String, Integer> partsNeeded = Collections.emptyMap();
    private Set<String> missingDyes = Collections.emptySet();

    public DecorationTableTileEntity() {
        resetInheritance();
    }

    private void resetInheritance() {
        for (int slot = 0; slot < inherited.length; slot++) {
            inherited[slot] = INHERITED_FROM[slot] != -1;
        }
    }

    public ItemStackHandler getDecorativeBlocks() {
        return decorativeBlocks;
    }

    public ItemStackHandler getDyes() {
        return dyes;
    }

    public ItemStackHandler getStorageBlock() {
        return storageBlock;
    }

    public ItemStack getResult() {
        return result;
    }

    public Set<String> getMissingDyes() {
        return missingDyes;
    }

    public Map<String, Integer> getPartsStored() {
        return partsStored;
    }

    public Map<String, Integer> getPartsNeeded() {
        return partsNeeded;
    }

    public int getMainColor() {
        return mainColor;
    }

    public int getAccentColor() {
        return accentColor;
    }

    public void setMainColor(int mainColor) {
        this.mainColor = mainColor;
        changed();
    }

    public void setAccentColor(int accentColor) {
        this.accentColor = accentColor;
        changed();
    }

    public boolean isSlotMaterialInherited(int slot) {
        return inherited[slot];
    }

    public void setSlotMaterialInheritance(int slot, boolean inherit) {
        inherited[slot] = inherit;
        changed();
    }

    public static int getSlotInheritedFrom(int slot) {
        return INHERITED_FROM[slot];
    }

    /**
     * The slot whose block sets this slot's part: the slot itself when filled, otherwise the
     * nearest filled slot up its inheritance chain, or -1.
     */
    private int getSourceSlot(int slot) {
        // Climbs while the slot is empty; an empty slot with inheritance off ends the chain at -1.
        // Example: if slots 5 and 4 are empty and inherit, and slot 1 is filled, slot 5 resolves
        // to 1.
        while (slot != -1 && decorativeBlocks.getStackInSlot(slot).func_190926_b()) {
            slot = inherited[slot] ? INHERITED_FROM[slot] : -1;
        }
        return slot;
    }

    public ItemStack getInheritedItem(int slot) {
        int source = getSourceSlot(slot);
        // Empty when the slot sets its own part or nothing sets it, so only a borrowed block is
        // returned.
        return source == -1 || source == slot ? ItemStack.field_190927_a : decorativeBlocks.getStackInSlot(source);
    }

    public static ItemStack getDyeItem(String key) {
        int index = Arrays.asList(DYE_KEYS).indexOf(key);
        // An unknown key gives an empty stack.
        return index < 0 ? ItemStack.field_190927_a : new ItemStack(Items.field_151100_aR, 1, DYE_DAMAGES[index]);
    }

    private Map<BarrelMaterial, String> getDesignMaterials() {
        Map<BarrelMaterial, String> leaves = new EnumMap<>(BarrelMaterial.class);
        for (int slot = 0; slot < PART_MATERIALS.length; slot++) {
            int source = getSourceSlot(slot);
            // A part with no source slot, or whose block gives no material name, is left out, so
            // decorate keeps the storage's existing material there.
            String name = source == -1 ? null : BarrelMaterials.getMaterialName(decorativeBlocks.getStackInSlot(source));
            if (name != null) {
                leaves.put(PART_MATERIALS[slot], name);
            }
        }
        return leaves;
    }

    private static boolean isBarrel(ItemStack stack) {
        Block block = Block.func_149634_a(stack.func_77973_b());
        return block instanceof BarrelBlock || block instanceof LimitedBarrelBlock;
    }

    /**
     * A one-item copy of the storage with the design applied. Parts and colours the design leaves
     * unset keep the storage's own; materials only apply to barrels.
     */
    public static ItemStack decorate(ItemStack storage, Map<BarrelMaterial, String> leaves, int mainColor, int accentColor) {
        // The copy keeps the input stack's count and tags unchanged.
        ItemStack decorated = storage.func_77946_l();
        decorated.func_190920_e(1);
        if (mainColor != -1) {
            StorageItemData.setMainColor(decorated, mainColor);
        }
        if (accentColor != -1) {
            StorageItemData.setAccentColor(decorated, accentColor);
        }
        if (isBarrel(decorated)) {
            if (!leaves.isEmpty()) {
                // Expands the stored materials to leaves, lays the design's leaves over them, then
                // compacts the result again.
                Map<BarrelMaterial, String> materials = BarrelMaterials.uncompact(BarrelMaterials.get(decorated));
                materials.putAll(leaves);
                BarrelMaterials.set(decorated, BarrelMaterials.compact(materials));
            }
            // Runs for every barrel, even one with no new materials, since its colours may have
            // changed.
            BarrelMaterials.removeCoveredTints(decorated, BarrelMaterials.get(decorated));
        }
        return decorated;
    }

    /**
     * The parts needed to turn the look of one storage stack into the other's: each changed part's
     * material, and red, green and blue dye by each changed colour's channels.
     */
    public static Map<String, Integer> getPartsToDecorate(ItemStack from, ItemStack to) {
        Map<String, Integer> parts = new TreeMap<>();
        Map<BarrelMaterial, String> before = BarrelMaterials.uncompact(BarrelMaterials.get(from));
        Map<BarrelMaterial, String> after = BarrelMaterials.uncompact(BarrelMaterials.get(to));
        for (int slot = 0; slot < PART_MATERIALS.length; slot++) {
            String material = after.get(PART_MATERIALS[slot]);
            // A part costs only when its material changes. For example, a new top (slot 4) and
            // side (slot 5) of one material merge to 4 + 8 = 12 parts, half an item.
            if (material != null && !material.equals(before.get(PART_MATERIALS[slot]))) {
                parts.merge(material, PART_COSTS[slot], Integer::sum);
            }
        }
        addDyeParts(parts, StorageItemData.getMainColor(from), StorageItemData.getMainColor(to), MAIN_DYE_PARTS);
        addDyeParts(parts, StorageItemData.getAccentColor(from), StorageItemData.getAccentColor(to), ACCENT_DYE_PARTS);
        return parts;
    }

    private static void addDyeParts(Map<String, Integer> parts, int before, int after, int fullChannel) {
        // No chosen colour, or an unchanged one, costs no dye.
        if (after == -1 || after == before) {
            return;
        }
        for (int channel = 0; channel < 3; channel++) {
            // Channel 0 reads bits 16 to 23, channel 1 bits 8 to 15, and channel 2 bits 0 to 7.
            int value = (after >> (16 - 8 * channel)) & 0xFF;
            // Rounds up. A main-colour channel of 128 needs (128 * 24 + 254) / 255 = 3326 / 255 =
            // 13 parts. A channel of 0 needs none.
            int needed = (value * fullChannel + 254) / 255;
            if (needed > 0) {
                parts.merge(DYE_KEYS[channel], needed, Integer::sum);
            }
        }
    }

    public void updateResultAndMarkDirty() {
        updateResult();
        func_70296_d();
    }

    private void updateResult() {
        // Cleared first, so every early return leaves no stale result or costs.
        result = ItemStack.field_190927_a;
        partsNeeded = Collections.emptyMap();
        missingDyes = Collections.emptySet();
        ItemStack input = storageBlock.getStackInSlot(0);
        if (input.func_190926_b()) {
            return;
        }
        ItemStack made = input.func_77973_b() instanceof PaintbrushItem
                ? PaintbrushItem.withDesign(input, getDesignMaterials(), mainColor, accentColor)
                : decorate(input, getDesignMaterials(), mainColor, accentColor);
        // A design that changes no tag gives no result.
        if (Objects.equals(made.func_77978_p(), input.func_77978_p())) {
            return;
        }
        result = made;
        // A paintbrush only records the design, which costs nothing.
        if (!(input.func_77973_b() instanceof PaintbrushItem)) {
            partsNeeded = getPartsToDecorate(input, made);
            missingDyes = new TreeSet<>();
            for (int dye = 0; dye < DYE_KEYS.length; dye++) {
                // Available dye is stored parts plus every item in that slot; material shortages
                // are not checked here.
                int available = partsStored.getOrDefault(DYE_KEYS[dye], 0) + PARTS_PER_ITEM * dyes.getStackInSlot(dye).func_190916_E();
                if (partsNeeded.getOrDefault(DYE_KEYS[dye], 0) > available) {
                    missingDyes.add(DYE_KEYS[dye]);
                }
            }
        }
    }

    public List<ItemStack> getDecoratedPreviewStacks() {
        ItemStack input = storageBlock.getStackInSlot(0);
        Map<BarrelMaterial, String> leaves = getDesignMaterials();
        // Without a storage, or with a paintbrush in the slot, the preview uses a new barrel so
        // the design stays visible; with no design at all, nothing is shown.
        if (!input.func_190926_b() && !(input.func_77973_b() instanceof PaintbrushItem)) {
            return Collections.singletonList(decorate(input, leaves, mainColor, accentColor));
        }
        if (leaves.isEmpty() && mainColor == -1 && accentColor == -1) {
            return Collections.emptyList();
        }
        return Collections.singletonList(decorate(new ItemStack(ModContent.BARREL), leaves, mainColor, accentColor));
    }

    /**
     * Pays for the result: stored parts first, then whole items from the slots supplying each part
     * (inherited parts from their source slot), keeping the rest of those items as stored parts.
     */
    public void consumeIngredientsOnCraft() {
        // A copy, because changed() at the end rebuilds partsNeeded.
        Map<String, Integer> needed = new HashMap<>(partsNeeded);
        // Sources are resolved once, before any extraction can empty a slot and change the chain.
        int[] sources = new int[PART_MATERIALS.length];
        for (int slot = 0; slot < sources.length; slot++) {
            sources[slot] = getSourceSlot(slot);
        }
        for (Map.Entry<String, Integer> entry : needed.entrySet()) {
            String key = entry.getKey();
            int stored = partsStored.getOrDefault(key, 0);
            // Items to take, rounded up and never negative. Needing 30 parts with 4 stored takes
            // (30 - 4 + 23) / 24 = 2 items.
            int items = Math.max(0, entry.getValue() - stored + PARTS_PER_ITEM - 1) / PARTS_PER_ITEM;
            int taken = 0;
            int dye = Arrays.asList(DYE_KEYS).indexOf(key);
            if (dye >= 0) {
                taken = dyes.extractItem(dye, items, false).func_190916_E();
            } else {
                // Several part slots can share a source or a material; taken stops further
                // extraction once enough items came out.
                for (int source : sources) {
                    if (taken < items && source != -1 && key.equals(BarrelMaterials.getMaterialName(decorativeBlocks.getStackInSlot(source)))) {
                        taken += decorativeBlocks.extractItem(source, items - taken, false).func_190916_E();
                    }
                }
            }
            // Whatever the taken items give beyond the need stays stored: in the example above, 4
            // + 48 - 30 = 22 parts remain.
            int left = Math.max(0, stored + taken * PARTS_PER_ITEM - entry.getValue());
            if (left > 0) {
                partsStored.put(key, left);
            } else {
                partsStored.remove(key);
            }
        }
        changed();
    }

    private void changed() {
        // Rebuilds the result, then on the server sends a block update with flag 3 so the screen
        // gets the new state.
        updateResultAndMarkDirty();
        if (field_145850_b != null && !field_145850_b.field_72995_K) {
            IBlockState state = field_145850_b.func_180495_p(field_174879_c);
            field_145850_b.func_184138_a(field_174879_c, state, state, 3);
        }
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound tag) {
        super.func_189515_b(tag);
        tag.func_74782_a("decorativeBlocks", decorativeBlocks.serializeNBT());
        tag.func_74782_a("dyes", dyes.serializeNBT());
        tag.func_74782_a("storageBlock", storageBlock.serializeNBT());
        tag.func_74768_a("mainColor", mainColor);
        tag.func_74768_a("accentColor", accentColor);
        int flags = 0;
        for (int slot = 0; slot < inherited.length; slot++) {
            // Bit n holds slot n's inheritance flag.
            flags |= inherited[slot] ? 1 << slot : 0;
        }
        tag.func_74768_a("inheritance", flags);
        NBTTagCompound parts = new NBTTagCompound();
        partsStored.forEach(parts::func_74768_a);
        tag.func_74782_a("partsStored", parts);
        return tag;
    }

    @Override
    public void func_145839_a(NBTTagCompound tag) {
        super.func_145839_a(tag);
        decorativeBlocks.deserializeNBT(tag.func_74775_l("decorativeBlocks"));
        dyes.deserializeNBT(tag.func_74775_l("dyes"));
        storageBlock.deserializeNBT(tag.func_74775_l("storageBlock"));
        // A missing key falls back to -1, meaning no colour.
        mainColor = tag.func_74764_b("mainColor") ? tag.func_74762_e("mainColor") : -1;
        accentColor = tag.func_74764_b("accentColor") ? tag.func_74762_e("accentColor") : -1;
        // Defaults apply when the tag carries no inheritance bits.
        resetInheritance();
        if (tag.func_74764_b("inheritance")) {
            int flags = tag.func_74762_e("inheritance");
            for (int slot = 0; slot < inherited.length; slot++) {
                inherited[slot] = (flags & 1 << slot) != 0;
            }
        }
        // Cleared before reading, so a packet replaces stored parts instead of merging into them.
        partsStored.clear();
        NBTTagCompound parts = tag.func_74775_l("partsStored");
        for (String key : parts.func_150296_c()) {
            partsStored.put(key, parts.func_74762_e(key));
        }
        // Rebuilt because the result and costs are never saved; loading does not mark the tile
        // dirty.
        updateResult();
    }

    // The screen shows the colours, inheritance and stored parts, so the client gets the full state.
    @Override
    public NBTTagCompound func_189517_E_() {
        return func_189515_b(new NBTTagCompound());
    }

    @Nullable
    @Override
    public SPacketUpdateTileEntity func_189518_D_() {
        return new SPacketUpdateTileEntity(field_174879_c, 0, func_189517_E_());
    }

    @Override
    public void onDataPacket(NetworkManager net, SPacketUpdateTileEntity packet) {
        func_145839_a(packet.func_148857_g());
    }

    /**
     * A slot group of the table: it takes only what the check allows, and any change refreshes the
     * result.
     */
    private class TableHandler extends ItemStackHandler {
        /**
         * Receives the slot index, so one check can differ by slot, as the dye check does.
         */
        private final BiPredicate<Integer, ItemStack> valid;

        TableHandler(int size, BiPredicate<Integer, ItemStack> valid) {
            super(size);
            this.valid = valid;
        }

        @Override
        public boolean isItemValid(int slot, @Nonnull ItemStack stack) {
            return valid.test(slot, stack);
        }

        @Override
        protected void onContentsChanged(int slot) {
            // A slot change rebuilds the result and marks the tile dirty, but sends no block
            // update to clients.
            updateResultAndMarkDirty();
        }
    }
}
