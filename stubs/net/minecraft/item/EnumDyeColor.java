// Stand-in for Minecraft 1.12.2 / Forge (not served here): the 16 dye colours in vanilla order.
package net.minecraft.item;

import net.minecraft.util.IStringSerializable;

public enum EnumDyeColor implements IStringSerializable {
    WHITE("white", 0xF9FFFE), ORANGE("orange", 0xF9801D), MAGENTA("magenta", 0xC74EBD), LIGHT_BLUE("light_blue", 0x3AB3DA),
    YELLOW("yellow", 0xFED83D), LIME("lime", 0x80C71F), PINK("pink", 0xF38BAA), GRAY("gray", 0x474F52),
    SILVER("silver", 0x9D9D97), CYAN("cyan", 0x169C9C), PURPLE("purple", 0x8932B8), BLUE("blue", 0x3C44AA),
    BROWN("brown", 0x835432), GREEN("green", 0x5E7C16), RED("red", 0xB02E26), BLACK("black", 0x1D1D21);

    private final String name;
    private final int colorValue;

    EnumDyeColor(String name, int colorValue) {
        this.name = name;
        this.colorValue = colorValue;
    }

    public int func_176765_a() {
        return ordinal();
    }

    public int getDyeDamage() {
        return 15 - ordinal();
    }

    public static EnumDyeColor func_176764_b(int meta) {
        return meta >= 0 && meta < 16 ? values()[meta] : WHITE;
    }

    public static EnumDyeColor func_176766_a(int dyeDamage) {
        // An out-of-range dye damage gives WHITE here, whereas vanilla falls back to index 0 of
        // its dye-damage table, which is BLACK.
        return dyeDamage >= 0 && dyeDamage < 16 ? values()[15 - dyeDamage] : WHITE;
    }

    public float[] func_193349_f() {
        return new float[] {(colorValue >> 16 & 255) / 255.0F, (colorValue >> 8 & 255) / 255.0F, (colorValue & 255) / 255.0F};
    }

    public int func_193350_e() {
        return colorValue;
    }

    @Override
    public String func_176610_l() {
        return name;
    }
}
