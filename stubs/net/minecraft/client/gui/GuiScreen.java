// Stand-in for Minecraft 1.12.2 / Forge (not served here): base of the screens, drawing nothing.
package net.minecraft.client.gui;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.RenderItem;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.item.ItemStack;
import net.minecraftforge.client.event.RenderTooltipEvent;
import net.minecraftforge.common.MinecraftForge;

import org.lwjgl.input.Keyboard;

public class GuiScreen extends Gui {
    // Read by isShiftKeyDown; a test may set it.
    public static boolean shiftKeyDown;
    // Each hovering text drawn, its lines joined; the client run reads and clears it.
    public static final List<String> tooltipsDrawn = new ArrayList<>();
    // The stack whose tooltip is being drawn (Forge keeps it for the tooltip events).
    private static ItemStack tooltipStack = ItemStack.field_190927_a;

    protected Minecraft field_146297_k = Minecraft.func_71410_x();
    protected FontRenderer field_146289_q = field_146297_k.field_71466_p;
    protected RenderItem field_146296_j = field_146297_k.func_175599_af();
    public int width;
    public int height;
    protected List<GuiButton> buttonList = new ArrayList<>();

    public static boolean func_146272_n() {
        return shiftKeyDown;
    }

    public void setWorldAndResolution(Minecraft mc, int width, int height) {
        this.field_146297_k = mc;
        this.field_146289_q = mc.field_71466_p;
        this.field_146296_j = mc.func_175599_af();
        this.width = width;
        this.height = height;
        this.buttonList.clear();
        initGui();
    }

    public void initGui() {
    }

    public void onGuiClosed() {
    }

    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
    }

    protected void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException {
        if (mouseButton == 0) {
            for (GuiButton button : new ArrayList<>(buttonList)) {
                if (button.mousePressed(field_146297_k, mouseX, mouseY)) {
                    actionPerformed(button);
                }
            }
        }
    }

    // A click of the mouse in one frame (the game reads it from the mouse): pressed, then released at that point.
    public void handleMouseInput(int mouseX, int mouseY, int mouseButton) throws IOException {
        func_73864_a(mouseX, mouseY, mouseButton);
        func_146286_b(mouseX, mouseY, mouseButton);
    }

    protected void func_146286_b(int mouseX, int mouseY, int state) {
    }

    protected void func_73869_a(char typedChar, int keyCode) throws IOException {
        if (keyCode == Keyboard.KEY_ESCAPE) {
            field_146297_k.displayGuiScreen(null);
        }
    }

    protected void actionPerformed(GuiButton button) throws IOException {
    }

    public void func_146276_q_() {
    }

    public void func_146279_a(String text, int x, int y) {
        func_146283_a(Collections.singletonList(text), x, y);
    }

    // Draws nothing: keeps the lines, then fires the event of the drawn text for the stack.
    public void func_146283_a(List<String> lines, int x, int y) {
        if (!lines.isEmpty()) {
            tooltipsDrawn.add(String.join(" / ", lines));
            MinecraftForge.EVENT_BUS.post(new RenderTooltipEvent.PostText(tooltipStack, x, y, field_146289_q, lines.size() * 10));
        }
    }

    protected void func_146285_a(ItemStack stack, int x, int y) {
        tooltipStack = stack;
        func_146283_a(func_191927_a(stack), x, y);
        tooltipStack = ItemStack.field_190927_a;
    }

    public List<String> func_191927_a(ItemStack stack) {
        return stack.func_82840_a(field_146297_k.field_71439_g, ITooltipFlag.TooltipFlags.NORMAL);
    }
}
