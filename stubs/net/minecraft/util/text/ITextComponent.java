// Stand-in for Minecraft 1.12.2 / Forge (not served here): chat text.
package net.minecraft.util.text;

public interface ITextComponent {
    Style func_150256_b();

    String getUnformattedText();

    String func_150254_d();

    ITextComponent func_150259_f();
}
