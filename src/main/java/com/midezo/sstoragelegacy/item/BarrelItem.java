/*
 * Item form of a barrel storage block. It adds a flat-top line to the tooltip, offers an extra
 * flat-top acacia stack for the wood tier, and builds the key used to pick a model from the
 * stack's tier, colors, wood type and flat-top flag. getModelKey joins the prefix from
 * getModelKeyPrefix, which subclasses can override, to the stack-only part from getLookKey.
 */
package com.midezo.sstoragelegacy.item;

import com.midezo.sstoragelegacy.block.StorageBlockBase;
import com.midezo.sstoragelegacy.block.StorageTier;
import com.midezo.sstoragelegacy.block.TintMode;
import com.midezo.sstoragelegacy.block.WoodType;

import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;
import net.minecraft.util.text.translation.I18n;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class BarrelItem extends StorageBlockItem
{
	
	public BarrelItem(StorageBlockBase block)
	{
		super(block);
	}
	
	@Override
	@SideOnly(Side.CLIENT)
	public void func_77624_a(
			@Nonnull ItemStack stack,
			@Nullable World world,
			@Nonnull List<String> tooltip,
			@Nonnull ITooltipFlag flag)
	{
		if (StorageItemData.isFlatTop(stack))
		{
			tooltip.add(I18n.func_74838_a("tile.sstoragelegacy.barrel.tooltip.flat_top").trim());
		}
		// Called after adding the flat-top line, so that line comes before whatever the parent
		// adds.
		super.func_77624_a(stack, world, tooltip, flag);
	}
	
	@Override
	protected void addExtraSubItems(NonNullList<ItemStack> items)
	{
		// Only the wood tier gets this extra stack.
		if (getTier() == StorageTier.WOOD)
		{
			items.add(StorageItemData.setFlatTop(StorageItemData.setWoodType(new ItemStack(this), WoodType.ACACIA), true));
		}
	}
	
	public String getModelKey(ItemStack stack)
	{
		return getModelKeyPrefix() + getLookKey(stack);
	}
	
	public String getModelKeyPrefix()
	{
		return getTier().getModelPrefix();
	}
	
	public static String getLookKey(ItemStack stack)
	{
		// A color equal to NO_COLOR counts as unset; the two set/unset flags choose the TintMode.
		int main = StorageItemData.getMainColor(stack);
		int accent = StorageItemData.getAccentColor(stack);
		TintMode tint = TintMode.of(main != StorageItemData.NO_COLOR, accent != StorageItemData.NO_COLOR);
		WoodType woodType = StorageItemData.getWoodType(stack);
		// With both colors set the wood type is ignored. With neither set, the key is just the
		// wood name, falling back to DEFAULT when none is stored; with one set, "_" and the tint
		// name are appended.
		String key = tint == TintMode.BOTH
				? "tinted"
				: (woodType != null ? woodType : WoodType.DEFAULT).func_176610_l() + (tint == TintMode.NONE ? "" : "_" + tint.func_176610_l());
		// Example: no colors, no wood type and a flat top give DEFAULT's name followed by "_flat";
		// both colors set and a flat top give "tinted_flat".
		return key + (StorageItemData.isFlatTop(stack) ? "_flat" : "");
	}
}
