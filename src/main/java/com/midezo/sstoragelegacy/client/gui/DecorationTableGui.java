/*
 * Draws and handles input for the decoration table screen. The screen lays out seven barrel part
 * slots with icons and inheritance arrows, three dye slots, main and accent color buttons, and a
 * rotating 3D preview of the decorated result. Each frame, updatePreview rebuilds the cached
 * preview stacks only when a signature of the slot contents, colors and inheritance flags changes.
 * It also eases the preview rotation toward the part under the mouse, and the background and
 * drawPreview then read that state. While colorPicker is set it acts as a modal layer: drawing,
 * clicks, drags, releases and keys go to it and skip everything else. Changes go through send,
 * which applies them to the client tile entity and also messages the server.
 */
package com.midezo.sstoragelegacy.client.gui;

import com.midezo.sstoragelegacy.block.DecorationTableTileEntity;
import com.midezo.sstoragelegacy.common.gui.DecorationTableContainer;
import com.midezo.sstoragelegacy.item.BarrelMaterials;
import com.midezo.sstoragelegacy.item.PaintbrushItem;
import com.midezo.sstoragelegacy.network.DecorationTableMessage;
import com.midezo.sstoragelegacy.network.StoragePacketHandler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import javax.annotation.Nullable;

import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.RenderHelper;
import net.minecraft.client.renderer.block.model.ItemCameraTransforms;
import net.minecraft.client.resources.I18n;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.TextFormatting;

public class DecorationTableGui extends GuiContainer {

    private static final ResourceLocation BACKGROUND = new ResourceLocation("sstoragelegacy", "textures/gui/decoration_table.png");
    private static final ResourceLocation ELEMENTS = new ResourceLocation("sstoragelegacy", "textures/gui/decoration_table_elements.png");
    private static final ResourceLocation EMPTY_MATERIAL = new ResourceLocation("sstoragelegacy", "textures/item/empty_material_slot.png");
    /**
     * Indexed by dye number 0 to 2, the same order as the red, green and blue overlay tints drawn
     * in the background loop.
     */
    private static final ResourceLocation[] EMPTY_DYES = {
            new ResourceLocation("sstoragelegacy", "textures/item/empty_red_dye_slot.png"),
            new ResourceLocation("sstoragelegacy", "textures/item/empty_green_dye_slot.png"),
            new ResourceLocation("sstoragelegacy", "textures/item/empty_blue_dye_slot.png"),
    };

    // Icon atlas positions in the 64x64 elements texture (each icon is 16x16)
    private static final int[][] PART_ICONS = {{0, 0}, {0, 16}, {0, 32}, {0, 48}, {16, 16}, {16, 32}, {16, 48}};
    /**
     * Indexed by part slot 0 to 6, like PART_ICONS and SLOT_ROTATIONS, so all three arrays must
     * keep seven entries in the same slot order; the name is appended to a translation key in
     * drawWidgetTooltips.
     */
    private static final String[] PART_NAMES = {"top_inner_trim", "top_trim", "side_trim", "bottom_trim", "top", "side", "bottom"};
    /**
     * {u, v} coordinates in the ELEMENTS atlas, drawn 19 pixels right of each color button.
     */
    private static final int[] MAIN_TINT_ICON = {48, 48};
    private static final int[] ACCENT_TINT_ICON = {32, 48};
    private static final int[] STORED_PARTS_ICON = {32, 16};

    // Preview rotation targets (xRotation, yRotation) when hovering a part slot
    private static final int[][] SLOT_ROTATIONS = {{90, 180}, {90, 180}, {0, 180}, {-90, 180}, {90, 180}, {0, 180}, {-90, 180}};

    private final DecorationTableContainer container;
    private final DecorationTableTileEntity tile;

    /**
     * Non-null only while a color is being picked; the callback built in openColorPicker sets it
     * back to null.
     */
    @Nullable
    private ColorPicker colorPicker = null;

    /**
     * Replaced only when lastPreviewKey changes; selectedPreview indexes into it and is clamped
     * whenever it is replaced.
     */
    private List<ItemStack> previewStacks = new ArrayList<>();
    private int selectedPreview = 0;

    /**
     * Current angles move a fraction of the way toward the target angles each frame;
     * hoverRotationTime of 0 means no hover countdown is running.
     */
    private float xRotation = 30;
    private float yRotation = 45;
    private float targetXRotation = 30;
    private float targetYRotation = 45;
    private long hoverRotationTime = 0;

    /**
     * Signature of the last state the preview stacks were built for, compared each frame in
     * updatePreview.
     */
    private String lastPreviewKey = "";

    public DecorationTableGui(DecorationTableContainer container) {
        super(container);
        this.container = container;
        this.tile = container.getTile();
        // These 250 by 226 values are the size of the BACKGROUND region drawn in func_146976_a and
        // are also used to center the color picker.
        this.field_146999_f = 250;
        this.field_147000_g = 226;
    }

    // Helpers to resolve shared element positions from the container each frame
    private Slot slot(int index) {
        // Positions are read from the container on every call, so moving a slot in the container
        // moves every widget placed relative to it here.
        return container.func_75139_a(index);
    }

    private int previewX() {
        // The preview area's left edge is 26 pixels right of slot 9, and its top lines up with the
        // first dye slot.
        return field_147003_i + slot(9).field_75223_e + 26;
    }

    private int previewY() {
        return field_147009_r + slot(DecorationTableContainer.FIRST_DYE_SLOT).field_75221_f;
    }

    private int previewHeight() {
        // Spans from the first dye slot down to the result slot plus 20; for example, a dye slot
        // at y 20 and a result slot at y 90 give a height of 90.
        return container.getResultSlot().field_75221_f - slot(DecorationTableContainer.FIRST_DYE_SLOT).field_75221_f + 20;
    }

    // Slots that inherit from no other slot have no inheritance arrow
    @Nullable
    private int[] arrowPosition(int partSlot) {
        // Part slots with no source slot return null, and every caller checks for null before
        // drawing or hit-testing an arrow.
        if (DecorationTableTileEntity.getSlotInheritedFrom(partSlot) == -1) {
            return null;
        }
        Slot s = slot(partSlot);
        // Returns {x, y, row}. Slot 4's arrow sits left of the slot at (x-11, y+4) using atlas row
        // 1; the others sit above at (x+4, y-11) using row 0. The row picks v 8 or v 0 in
        // ELEMENTS.
        return partSlot == 4
                ? new int[]{field_147003_i + s.field_75223_e - 11, field_147009_r + s.field_75221_f + 4, 1}
                : new int[]{field_147003_i + s.field_75223_e + 4, field_147009_r + s.field_75221_f - 11, 0};
    }

    private int[] colorButton(boolean main) {
        // Both buttons take their x from slot 8 less 1 and their y from slot 1 (main) or slot 2
        // (accent) less 1, so the 18 by 18 frame surrounds a slot-sized square.
        Slot green = slot(8);
        Slot row = slot(main ? 1 : 2);
        return new int[]{field_147003_i + green.field_75223_e - 1, field_147009_r + row.field_75221_f - 1};
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        // updatePreview runs before the superclass call so the background and drawPreview see this
        // frame's stacks and rotation.
        this.func_146276_q_();
        updatePreview(mouseX, mouseY);
        super.func_73863_a(mouseX, mouseY, partialTicks);

        // The picker is drawn 400 units forward so it covers slot items; returning skips the
        // preview and all tooltips while it is open.
        if (colorPicker != null) {
            GlStateManager.func_179094_E();
            GlStateManager.func_179109_b(0.0F, 0.0F, 400.0F);
            colorPicker.draw(mouseX, mouseY);
            GlStateManager.func_179121_F();
            return;
        }

        drawPreview();
        this.func_191948_b(mouseX, mouseY);
        drawWidgetTooltips(mouseX, mouseY);
    }

    @Override
    protected void func_146976_a(float partialTicks, int mouseX, int mouseY) {
        GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
        this.field_146297_k.func_110434_K().func_110577_a(BACKGROUND);
        this.func_73729_b(this.field_147003_i, this.field_147009_r, 0, 0, this.field_146999_f, this.field_147000_g);

        // Draw placeholder icons for empty slots
        for (int partSlot = 0; partSlot < 7; partSlot++) {
            // The placeholder shows only when the slot is empty and nothing is inherited; an
            // inherited item is drawn there further down.
            if (!slot(partSlot).func_75216_d() && tile.getInheritedItem(partSlot).func_190926_b()) {
                drawIcon(EMPTY_MATERIAL, this.field_147003_i + slot(partSlot).field_75223_e, this.field_147009_r + slot(partSlot).field_75221_f);
            }
        }
        for (int dye = 0; dye < 3; dye++) {
            Slot s = slot(DecorationTableContainer.FIRST_DYE_SLOT + dye);
            if (!s.func_75216_d()) {
                drawIcon(EMPTY_DYES[dye], this.field_147003_i + s.field_75223_e, this.field_147009_r + s.field_75221_f);
            }
            // A translucent (alpha 0x33) red, green or blue overlay is drawn on each dye slot
            // whether it is filled or not.
            int tint = dye == 0 ? 0x33FF0000 : dye == 1 ? 0x3300FF00 : 0x330000FF;
            Gui.func_73734_a(this.field_147003_i + s.field_75223_e, this.field_147009_r + s.field_75221_f,
                    this.field_147003_i + s.field_75223_e + 16, this.field_147009_r + s.field_75221_f + 16, tint);
        }

        // Draw element icons, arrows and color swatches from the shared textures
        this.field_146297_k.func_110434_K().func_110577_a(ELEMENTS);
        GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);

        for (int partSlot = 0; partSlot < 7; partSlot++) {
            Slot s = slot(partSlot);
            // Each part's icon sits 18 pixels right of its slot; drawWidgetTooltips hit-tests the
            // same 16 by 16 square.
            func_146110_a(this.field_147003_i + s.field_75223_e + 18, this.field_147009_r + s.field_75221_f,
                    PART_ICONS[partSlot][0], PART_ICONS[partSlot][1], 16, 16, 64, 64);

            int[] arrow = arrowPosition(partSlot);
            if (arrow != null) {
                boolean hovered = inside(mouseX, mouseY, arrow[0], arrow[1], 8, 8);
                // Two layers: a backdrop at u 48 when hovered or 56 otherwise, then a state icon
                // at u 32 when inherited or 40 when not, both on the arrow's row.
                int rowV = arrow[2] == 1 ? 8 : 0;
                func_146110_a(arrow[0], arrow[1],
                        hovered ? 48 : 56, rowV, 8, 8, 64, 64);
                func_146110_a(arrow[0], arrow[1],
                        tile.isSlotMaterialInherited(partSlot) ? 32 : 40, rowV, 8, 8, 64, 64);
            }
        }

        for (boolean main : new boolean[]{true, false}) {
            int[] button = colorButton(main);
            int color = main ? tile.getMainColor() : tile.getAccentColor();
            // An 18 by 18 dark frame with a 16 by 16 fill. A color of -1 is drawn as gray with a
            // "-"; any other value is OR-ed with 0xFF000000 to make it opaque, so 0x3366CC fills
            // as 0xFF3366CC.
            Gui.func_73734_a(button[0], button[1], button[0] + 18, button[1] + 18, 0xFF373737);
            Gui.func_73734_a(button[0] + 1, button[1] + 1, button[0] + 17, button[1] + 17,
                    color == -1 ? 0xFF8B8B8B : 0xFF000000 | color);
            if (color == -1) {
                this.field_146289_q.func_78276_b("-", button[0] + 7, button[1] + 5, 4210752);
            }
            this.field_146297_k.func_110434_K().func_110577_a(ELEMENTS);
            GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
            int[] icon = main ? MAIN_TINT_ICON : ACCENT_TINT_ICON;
            func_146110_a(button[0] + 19, button[1] + 1,
                    icon[0], icon[1], 16, 16, 64, 64);
        }

        // The stored-parts icon is 57 pixels right of slot 0 and appears only when some parts are
        // stored; its tooltip tests the same square.
        if (!tile.getPartsStored().isEmpty()) {
            Slot s = slot(0);
            func_146110_a(this.field_147003_i + s.field_75223_e + 57, this.field_147009_r + s.field_75221_f,
                    STORED_PARTS_ICON[0], STORED_PARTS_ICON[1], 16, 16, 64, 64);
        }

        // Preview backdrop
        Gui.func_73734_a(previewX(), previewY(), previewX() + 80, previewY() + previewHeight(), 0xFF000000);

        // Inherited item previews: draw through the item renderer, then shade them
        RenderHelper.func_74520_c();
        for (int partSlot = 0; partSlot < 7; partSlot++) {
            Slot s = slot(partSlot);
            // A real stack in the slot takes precedence, so inherited items are drawn only under
            // empty slots.
            ItemStack inherited = s.func_75216_d() ? ItemStack.field_190927_a : tile.getInheritedItem(partSlot);
            if (!inherited.func_190926_b()) {
                this.field_146296_j.func_180450_b(inherited, this.field_147003_i + s.field_75223_e,
                        this.field_147009_r + s.field_75221_f);
                GlStateManager.func_179140_f();
                GlStateManager.func_179097_i();
                // This 0x99-alpha gray fill over the item just drawn dims it, which sets inherited
                // items apart from items placed in the slot.
                Gui.func_73734_a(this.field_147003_i + s.field_75223_e, this.field_147009_r + s.field_75221_f,
                        this.field_147003_i + s.field_75223_e + 16, this.field_147009_r + s.field_75221_f + 16, 0x99C6C6C6);
                GlStateManager.func_179126_j();
            }
        }
        RenderHelper.func_74518_a();
    }

    @Override
    protected void func_146979_b(int mouseX, int mouseY) {
        String title = I18n.func_135052_a("tile.sstoragelegacy.decoration_table.name");
        // Drawn at (8, 6) in the screen's own coordinates; the inventory label goes 20 pixels
        // below slot 3.
        this.field_146289_q.func_78276_b(title, 8, 6, 4210752);
        this.field_146289_q.func_78276_b(I18n.func_135052_a("container.inventory"), 45, slot(3).field_75221_f + 20, 4210752);
    }

    private void drawIcon(ResourceLocation texture, int ix, int iy) {
        this.field_146297_k.func_110434_K().func_110577_a(texture);
        GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
        GlStateManager.func_179147_l();
        // Draws the whole 16 by 16 texture at 1:1 scale.
        func_146110_a(ix, iy, 0, 0, 16, 16, 16.0F, 16.0F);
    }

    private void updatePreview(int mouseX, int mouseY) {
        StringBuilder key = new StringBuilder();
        // The signature covers slots 0 to 10 (each stack and its tag), both colors and the seven
        // inheritance flags. Any change among these triggers a new getDecoratedPreviewStacks call.
        for (int index = 0; index < 11; index++) {
            key.append(slot(index).func_75211_c()).append(slot(index).func_75211_c().func_77978_p());
        }
        key.append(tile.getMainColor()).append(tile.getAccentColor());
        for (int partSlot = 0; partSlot < 7; partSlot++) {
            key.append(tile.isSlotMaterialInherited(partSlot));
        }
        if (!key.toString().equals(lastPreviewKey)) {
            lastPreviewKey = key.toString();
            previewStacks = tile.getDecoratedPreviewStacks();
            // Keeps the selection in range: a selection of 2 with a new list of 2 becomes 1, and
            // an empty list gives 0.
            selectedPreview = Math.min(selectedPreview, Math.max(0, previewStacks.size() - 1));
        }

        // Hovering a part slot turns the preview toward that part for a second
        for (int partSlot = 0; partSlot < 7; partSlot++) {
            Slot s = slot(partSlot);
            // The 34-pixel width covers the slot and its part icon (18 + 16). Hovering restamps
            // the time every frame, so the one-second countdown starts only after the mouse
            // leaves.
            if (inside(mouseX, mouseY, field_147003_i + s.field_75223_e, field_147009_r + s.field_75221_f, 34, 16)) {
                targetXRotation = SLOT_ROTATIONS[partSlot][0];
                targetYRotation = SLOT_ROTATIONS[partSlot][1];
                hoverRotationTime = System.currentTimeMillis();
            }
        }
        // After 1000 ms without a hover, the targets go back to the resting 30/45 angles and the
        // timer is cleared.
        if (hoverRotationTime != 0 && System.currentTimeMillis() - hoverRotationTime > 1000) {
            targetXRotation = 30;
            targetYRotation = 45;
            hoverRotationTime = 0;
        }
        // Closes 15% of the remaining gap per frame; moving from 30 toward 90 gives 39, then
        // 46.65, and so on.
        xRotation += (targetXRotation - xRotation) * 0.15F;
        yRotation += (targetYRotation - yRotation) * 0.15F;
    }

    private void drawPreview() {
        if (previewStacks.isEmpty()) {
            return;
        }
        // The index is valid because updatePreview clamped it earlier in the same frame.
        ItemStack stack = previewStacks.get(selectedPreview);
        // With more than one result, 20 pixels at the bottom are kept for the selector row, and
        // the model is centered in the space above it.
        int buttonsHeight = previewStacks.size() > 1 ? 20 : 0;
        GlStateManager.func_179094_E();
        GlStateManager.func_179109_b(previewX() + 40, previewY() + (previewHeight() - buttonsHeight) / 2F, 150.0F);
        GlStateManager.func_179152_a(48.0F, -48.0F, 48.0F);
        GlStateManager.func_179114_b(-xRotation, 1.0F, 0.0F, 0.0F);
        GlStateManager.func_179114_b(yRotation, 0.0F, 1.0F, 0.0F);

        RenderHelper.func_74519_b();
        GlStateManager.func_179091_B();
        this.field_146297_k.func_175599_af().func_181564_a(stack, ItemCameraTransforms.TransformType.NONE);
        GlStateManager.func_179101_C();
        RenderHelper.func_74518_a();
        GlStateManager.func_179121_F();

        if (previewStacks.size() > 1) {
            // Several results: switch between them with buttons beneath the model
            RenderHelper.func_74520_c();
            // Buttons are 20 pixels apart, centered in the 80-pixel area; three stacks start at
            // offset (80-60)/2 = 10. The click handler uses the same formula, so the two must
            // match.
            int bx = previewX() + (80 - previewStacks.size() * 20) / 2;
            int by = previewY() + previewHeight() - 19;
            for (int i = 0; i < previewStacks.size(); i++) {
                this.field_146296_j.func_180450_b(previewStacks.get(i), bx + i * 20 + 1, by + 1);
            }
            RenderHelper.func_74518_a();
        }
    }

    @Override
    public List<String> func_191927_a(ItemStack stack) {
        List<String> tooltip = super.func_191927_a(stack);
        Slot hovered = this.getSlotUnderMouse();
        // Only the result slot, and not a paintbrush result, gets the list of parts needed; the
        // lambda colors dyes listed as missing in red.
        if (hovered == container.getResultSlot() && !(stack.func_77973_b() instanceof PaintbrushItem)) {
            // Missing dyes are shown in red
            addPartCounts(tile.getPartsNeeded(), tooltip,
                    key -> tile.getMissingDyes().contains(key) ? TextFormatting.RED : TextFormatting.DARK_GRAY);
        }
        return tooltip;
    }

    private void drawWidgetTooltips(int mouseX, int mouseY) {
        for (int partSlot = 0; partSlot < 7; partSlot++) {
            Slot s = slot(partSlot);
            if (inside(mouseX, mouseY, field_147003_i + s.field_75223_e + 18, field_147009_r + s.field_75221_f, 16, 16)) {
                this.func_146279_a(I18n.func_135052_a("gui.sstoragelegacy.barrel_part." + PART_NAMES[partSlot]), mouseX, mouseY);
            }

            int[] arrow = arrowPosition(partSlot);
            if (arrow != null && inside(mouseX, mouseY, arrow[0], arrow[1], 8, 8)) {
                // The tooltip key ends in "on" or "off" according to the slot's current
                // inheritance flag.
                this.func_146279_a(I18n.func_135052_a("gui.sstoragelegacy.buttons.decoration_inheritance_"
                        + (tile.isSlotMaterialInherited(partSlot) ? "on" : "off")), mouseX, mouseY);
            }
        }

        for (boolean main : new boolean[]{true, false}) {
            int[] button = colorButton(main);
            if (inside(mouseX, mouseY, button[0], button[1], 18, 18)) {
                this.func_146279_a(I18n.func_135052_a("gui.sstoragelegacy.buttons.pick_color"), mouseX, mouseY);
            } else if (inside(mouseX, mouseY, button[0] + 19, button[1] + 1, 16, 16)) {
                this.func_146279_a(I18n.func_135052_a(main ? "gui.sstoragelegacy.tint.main" : "gui.sstoragelegacy.tint.accent"), mouseX, mouseY);
            }
        }

        Slot innerTrim = slot(0);
        if (!tile.getPartsStored().isEmpty() && inside(mouseX, mouseY, field_147003_i + innerTrim.field_75223_e + 57,
                field_147009_r + innerTrim.field_75221_f, 16, 16)) {
            List<String> lines = new ArrayList<>();
            lines.add(I18n.func_135052_a("gui.sstoragelegacy.tooltip.parts_stored"));
            addPartCounts(tile.getPartsStored(), lines, key -> TextFormatting.GRAY);
            this.func_146283_a(lines, mouseX, mouseY);
        }
    }

    // Parts sorted by display name, each shown as "count/24 (percent%) of item"
    private static void addPartCounts(Map<String, Integer> parts, List<String> tooltip, Function<String, TextFormatting> format) {
        List<Map.Entry<String, Integer>> entries = new ArrayList<>(parts.entrySet());
        // Entries are sorted by the display name of the item each key resolves to, not by the key
        // itself.
        entries.sort(Comparator.comparing(e -> partItem(e.getKey()).func_82833_r()));
        for (Map.Entry<String, Integer> entry : entries) {
            ItemStack item = partItem(entry.getKey());
            // Keys that resolve to an empty stack add no line.
            if (item.func_190926_b()) {
                continue;
            }
            int count = entry.getValue();
            // Float division keeps partial amounts: with PARTS_PER_ITEM of 24, a count of 6 gives
            // "6/24 (25%)", where integer division would round down to 0%.
            tooltip.add(format.apply(entry.getKey()).toString() + count + "/" + DecorationTableTileEntity.PARTS_PER_ITEM
                    + " (" + Math.round(count / (float) DecorationTableTileEntity.PARTS_PER_ITEM * 100F) + "%) of "
                    + item.func_82833_r());
        }
    }

    private static ItemStack partItem(String key) {
        // Keys beginning with "dye" resolve through getDyeItem; all others resolve through
        // BarrelMaterials.
        return key.startsWith("dye") ? DecorationTableTileEntity.getDyeItem(key) : BarrelMaterials.getStack(key);
    }

    @Override
    protected void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException {
        if (colorPicker != null) {
            colorPicker.mouseClicked(mouseX, mouseY, mouseButton);
            return;
        }

        // Checks go in order (arrows, color buttons, preview selectors, then the superclass) and
        // each returns, so a click triggers at most one action.
        for (int partSlot = 0; partSlot < 7; partSlot++) {
            int[] arrow = arrowPosition(partSlot);
            if (arrow != null && inside(mouseX, mouseY, arrow[0], arrow[1], 8, 8)) {
                send(DecorationTableMessage.INHERITANCE, partSlot,
                        tile.isSlotMaterialInherited(partSlot) ? 0 : 1);
                return;
            }
        }

        for (boolean main : new boolean[]{true, false}) {
            int[] button = colorButton(main);
            if (inside(mouseX, mouseY, button[0], button[1], 18, 18)) {
                openColorPicker(main);
                return;
            }
        }

        if (previewStacks.size() > 1) {
            // Same geometry as the selector row in drawPreview, with an 18 by 18 hit area for each
            // button.
            int bx = previewX() + (80 - previewStacks.size() * 20) / 2;
            int by = previewY() + previewHeight() - 19;
            for (int i = 0; i < previewStacks.size(); i++) {
                if (inside(mouseX, mouseY, bx + i * 20, by, 18, 18)) {
                    selectedPreview = i;
                    return;
                }
            }
        }

        super.func_73864_a(mouseX, mouseY, mouseButton);
    }

    private void openColorPicker(boolean main) {
        int current = main ? tile.getMainColor() : tile.getAccentColor();
        // Centered in the screen, for example x = left + (250 - WIDTH) / 2.
        colorPicker = new ColorPicker(this.field_147003_i + (this.field_146999_f - ColorPicker.WIDTH) / 2,
                this.field_147009_r + (this.field_147000_g - ColorPicker.HEIGHT) / 2, current, chosen -> {
            // The picker is cleared first; a result of Integer.MIN_VALUE sends nothing, and color
            // actions pass 0 as the part slot.
            colorPicker = null;
            if (chosen != Integer.MIN_VALUE) {
                send(main ? DecorationTableMessage.MAIN_COLOR : DecorationTableMessage.ACCENT_COLOR, 0, chosen);
            }
        });
    }

    @Override
    protected void func_146273_a(int mouseX, int mouseY, int clickedMouseButton, long timeSinceLastClick) {
        if (colorPicker != null) {
            colorPicker.mouseDragged(mouseX, mouseY);
            return;
        }
        super.func_146273_a(mouseX, mouseY, clickedMouseButton, timeSinceLastClick);
    }

    @Override
    protected void func_146286_b(int mouseX, int mouseY, int state) {
        if (colorPicker != null) {
            colorPicker.mouseReleased();
            return;
        }
        super.func_146286_b(mouseX, mouseY, state);
    }

    @Override
    protected void func_73869_a(char typedChar, int keyCode) throws IOException {
        if (colorPicker != null) {
            colorPicker.keyTyped(typedChar, keyCode);
            return;
        }
        super.func_73869_a(typedChar, keyCode);
    }

    private void send(int action, int partSlot, int value) {
        // The change goes to the client tile entity at once and is also messaged to the server.
        DecorationTableMessage.apply(tile, action, partSlot, value);
        StoragePacketHandler.INSTANCE.sendToServer(new DecorationTableMessage(action, partSlot, value));
    }

    private static boolean inside(int mouseX, int mouseY, int x, int y, int width, int height) {
        // Half-open bounds: x itself is inside and x + width is not, so an 8-wide arrow covers 8
        // pixels.
        return mouseX >= x && mouseX < x + width && mouseY >= y && mouseY < y + height;
    }
}
