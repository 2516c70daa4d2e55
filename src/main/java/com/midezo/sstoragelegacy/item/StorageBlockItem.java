/*
 * Item form of a storage block that reads and writes per-stack data through StorageItemData: wood
 * type, main and accent colours, and a double-chest flag. The tier is copied from the block at
 * construction, and creative-tab variants are listed only while that tier is available. The
 * display name, placement check and tooltip all read the stack's data. Subclasses can change the
 * creative listing by overriding addExtraSubItems or addTintedSubItems.
 */
package com.midezo.sstoragelegacy.item;

import com.midezo.sstoragelegacy.ModConfig;
import com.midezo.sstoragelegacy.block.ChestBlock;
import com.midezo.sstoragelegacy.block.StorageBlockBase;
import com.midezo.sstoragelegacy.block.StorageTier;
import com.midezo.sstoragelegacy.block.WoodType;
import com.midezo.sstoragelegacy.client.StorageTooltipRenderer;

import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.EnumDyeColor;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.NonNullList;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.util.text.translation.I18n;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class StorageBlockItem extends ItemBlock {
   private final StorageTier tier;

   public StorageBlockItem(StorageBlockBase block) {
      super(block);
      this.tier = block.getTier();
      // The item takes the block's registry name, so the item and the block share one identifier.
      this.setRegistryName(block.getRegistryName());
   }

   public StorageTier getTier() {
      return this.tier;
   }

   @Nonnull
   public String func_77653_i(@Nonnull ItemStack stack) {
      WoodType woodType = StorageItemData.getWoodType(stack);
      String key = this.func_77667_c(stack) + ".name";
      // The wood type's translated name fills the first format argument, with a space as the
      // second, only when the stack has a wood type and no barrel materials. Otherwise both
      // arguments are empty, and trim() removes any whitespace they leave at either end.
      return woodType != null && BarrelMaterials.get(stack).isEmpty() ? I18n.func_74837_a(key, new Object[]{I18n.func_74838_a(woodType.getTranslationKey()), " "}).trim() : I18n.func_74837_a(key, new Object[]{"", ""}).trim();
   }

   @Override
   public boolean placeBlockAt(@Nonnull ItemStack stack, @Nonnull EntityPlayer player, @Nonnull World world, @Nonnull BlockPos pos, EnumFacing side, float hitX, float hitY, float hitZ, @Nonnull IBlockState newState) {
      // Double-chest stacks of a ChestBlock are refused when ChestBlock.canPlaceDoubleChest
      // rejects the position. Returning false places nothing.
      if (StorageItemData.isDoubleChest(stack) && this.func_179223_d() instanceof ChestBlock && !ChestBlock.canPlaceDoubleChest(world, pos, player)) {
         return false;
      } else {
         return super.placeBlockAt(stack, player, world, pos, side, hitX, hitY, hitZ, newState);
      }
   }

   @SideOnly(Side.CLIENT)
   public void func_77624_a(@Nonnull ItemStack stack, @Nullable World world, @Nonnull List<String> tooltip, @Nonnull ITooltipFlag flag) {
      // The result of func_77978_p is null-checked before the boolean "packed" key is read from
      // it.
      if (stack.func_77978_p() != null && stack.func_77978_p().func_74767_n("packed")) {
         tooltip.add(TextFormatting.GOLD + I18n.func_74838_a("tile.sstoragelegacy.barrel.tooltip.packed").trim());
      }
      // The shift hint is added only for stacks whose contents can be shown, and only while
      // GuiScreen.func_146272_n returns false.
      if (StorageTooltipRenderer.showsContents(stack) && !GuiScreen.func_146272_n()) {
         tooltip.add(StorageTooltipRenderer.getShiftHint());
      }
   }

   @Override
   public void func_150895_a(@Nonnull CreativeTabs tab, @Nonnull NonNullList<ItemStack> items) {
      if (this.func_194125_a(tab) && this.tier.isAvailable()) {
         // Listing order: one stack per available wood type in enum order, then the extras, then
         // the tinted variants.
         for (WoodType woodType : WoodType.values()) {
            if (woodType.isAvailable()) {
               items.add(StorageItemData.setWoodType(new ItemStack(this), woodType));
            }
         }
         this.addExtraSubItems(items);
         // Tinted variants are listed when the client config enables them for higher tiers, when
         // the block is not a StorageBlockBase, or when its tier is WOOD.
         if (ModConfig.client.showHigherTierTintedVariants || !(this.func_179223_d() instanceof StorageBlockBase) || ((StorageBlockBase)this.func_179223_d()).getTier() == StorageTier.WOOD) {
            this.addTintedSubItems(items);
         }
      }
   }

   /**
    * This hook lets subclasses insert stacks between the wood-type and tinted variants. It does
    * nothing here.
    */
   protected void addExtraSubItems(NonNullList<ItemStack> items) {
   }

   protected void addTintedSubItems(NonNullList<ItemStack> items) {
      // Main and accent colours get the same RGB, giving one same-colour stack for each of the 16
      // dye colours.
      for (EnumDyeColor color : EnumDyeColor.values()) {
         int rgb = colorOf(color);
         items.add(StorageItemData.setAccentColor(StorageItemData.setMainColor(new ItemStack(this), rgb), rgb));
      }
      // one extra two-tone variant: yellow main, lime accent
      items.add(StorageItemData.setAccentColor(StorageItemData.setMainColor(new ItemStack(this), colorOf(EnumDyeColor.YELLOW)), colorOf(EnumDyeColor.LIME)));
   }

   /**
    * Packs the dye's three float components into 0xRRGGBB, multiplying each by 255 and truncating.
    * For example, 1.0, 0.5 and 0.0 give 255<<16 | 127<<8 | 0 = 0xFF7F00.
    */
   public static int colorOf(EnumDyeColor color) {
      float[] rgb = color.func_193349_f();
      return (int)(rgb[0] * 255.0F) << 16 | (int)(rgb[1] * 255.0F) << 8 | (int)(rgb[2] * 255.0F);
   }
}
