// Stand-in for Minecraft 1.12.2 / Forge (not served here): the vanilla blocks the host knows.
package net.minecraft.init;

import net.minecraft.block.Block;
import net.minecraft.block.BlockAir;
import net.minecraft.block.BlockChest;
import net.minecraft.block.BlockShulkerBox;
import net.minecraft.block.material.Material;
import net.minecraft.item.EnumDyeColor;

public class Blocks {
    public static final Block AIR = new BlockAir();
    public static final Block STONE = new Block(Material.field_151576_e);
    public static final Block field_150346_d = new Block(Material.GROUND);
    public static final Block COBBLESTONE = new Block(Material.field_151576_e);
    public static final Block PLANKS = new Block(Material.field_151575_d);
    public static final Block LOG = new Block(Material.field_151575_d);
    /**
     * Glass uses the ground material here; the game's glass block has the glass material.
     */
    public static final Block GLASS = new Block(Material.GROUND);
    public static final Block IRON_BLOCK = new Block(Material.IRON);
    public static final Block GOLD_BLOCK = new Block(Material.IRON);
    public static final Block DIAMOND_BLOCK = new Block(Material.IRON);
    public static final Block OBSIDIAN = new Block(Material.field_151576_e);
    public static final Block REDSTONE_BLOCK = new Block(Material.IRON);
    public static final BlockChest field_150486_ae = new BlockChest();
    public static final Block TRAPPED_CHEST = new BlockChest();
    public static final Block HOPPER = new Block(Material.IRON);
    public static final BlockShulkerBox[] SHULKER_BOXES = new BlockShulkerBox[16];

    static {
        for (EnumDyeColor color : EnumDyeColor.values()) {
            SHULKER_BOXES[color.ordinal()] = new BlockShulkerBox(color);
        }
    }
}
