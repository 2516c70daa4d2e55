// Stand-in for Minecraft 1.12.2 / Forge (not served here): the vanilla items the host knows.
package net.minecraft.init;

import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemDye;

public class Items {
    public static final Item AIR = new ItemBlock(Blocks.AIR);
    public static final Item field_151045_i = new Item();
    public static final Item field_151100_aR = new ItemDye();
    public static final Item IRON_INGOT = new Item();
    public static final Item GOLD_INGOT = new Item();
    public static final Item STICK = new Item();
    public static final Item REDSTONE = new Item();
    public static final Item EMERALD = new Item();
    public static final Item PAPER = new Item();
    public static final Item STRING = new Item();
    public static final Item SLIME_BALL = new Item();
    public static final Item ENDER_PEARL = new Item();
    /**
     * A plain item here; the game's coal item has subtypes, with charcoal at damage 1.
     */
    public static final Item COAL = new Item();
}
