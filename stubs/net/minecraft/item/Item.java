// Stand-in for Minecraft 1.12.2 / Forge (not served here): an item type.
package net.minecraft.item;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.tileentity.TileEntityItemStackRenderer;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.registry.RegistryNamespaced;
import net.minecraft.util.text.translation.I18n;
import net.minecraft.world.World;
import net.minecraftforge.registries.IForgeRegistryEntry;

public class Item extends IForgeRegistryEntry.Impl<Item> {
    public static final RegistryNamespaced<ResourceLocation, Item> field_150901_e = new RegistryNamespaced<>();
    public static final Map<Block, Item> BLOCK_TO_ITEM = new HashMap<>();
    private int maxStackSize = 64;
    private int maxDamage;
    private boolean hasSubtypes;
    private CreativeTabs tab;
    private String translationKey = "";

    public static Item func_150898_a(Block block) {
        return BLOCK_TO_ITEM.getOrDefault(block, Items.AIR);
    }

    @Nullable
    public static Item func_111206_d(String id) {
        // Only a registry name is looked up here; when that lookup misses, vanilla also parses the
        // string as a numeric item id.
        return field_150901_e.func_82594_a(new ResourceLocation(id));
    }

    public Item func_77655_b(String key) {
        translationKey = key;
        return this;
    }

    public String func_77667_c(ItemStack stack) {
        return "item." + translationKey;
    }

    public String func_77653_i(ItemStack stack) {
        return I18n.func_74838_a(func_77667_c(stack) + ".name").trim();
    }

    public Item func_77637_a(CreativeTabs tab) {
        this.tab = tab;
        return this;
    }

    @Nullable
    public CreativeTabs getCreativeTab() {
        return tab;
    }

    protected boolean func_194125_a(CreativeTabs target) {
        CreativeTabs own = getCreativeTab();
        return own != null && (target == CreativeTabs.field_78027_g || target == own);
    }

    public void func_150895_a(CreativeTabs tab, NonNullList<ItemStack> items) {
        if (func_194125_a(tab)) {
            items.add(new ItemStack(this));
        }
    }

    public Item func_77625_d(int size) {
        maxStackSize = size;
        return this;
    }

    public int getItemStackLimit(ItemStack stack) {
        return maxStackSize;
    }

    public Item func_77656_e(int damage) {
        maxDamage = damage;
        return this;
    }

    public int getMaxDamage(ItemStack stack) {
        return maxDamage;
    }

    public int getDamage(ItemStack stack) {
        return stack.getItemDamage();
    }

    public Item setHasSubtypes(boolean hasSubtypes) {
        this.hasSubtypes = hasSubtypes;
        return this;
    }

    public boolean getHasSubtypes() {
        return hasSubtypes;
    }

    /**
     * Vanilla's base Item returns 0 here whatever the subtypes flag, leaving subclasses to pass
     * the damage through; this stub returns the damage whenever subtypes are set.
     */
    public int func_77647_b(int damage) {
        return hasSubtypes ? damage : 0;
    }

    public void func_77624_a(ItemStack stack, @Nullable World world, List<String> tooltip, ITooltipFlag flag) {
    }

    public boolean func_150897_b(IBlockState state) {
        return false;
    }

    public EnumActionResult onItemUseFirst(EntityPlayer player, World world, BlockPos pos, EnumFacing side, float hitX, float hitY, float hitZ, EnumHand hand) {
        return EnumActionResult.PASS;
    }

    public EnumActionResult func_180614_a(EntityPlayer player, World world, BlockPos pos, EnumHand hand, EnumFacing side, float hitX, float hitY, float hitZ) {
        return EnumActionResult.PASS;
    }

    /**
     * Forge keeps the renderer for later lookup; this stub ignores it.
     */
    public void setTileEntityItemStackRenderer(@Nullable TileEntityItemStackRenderer renderer) {
    }
}
