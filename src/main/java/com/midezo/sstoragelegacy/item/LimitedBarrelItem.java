/*
 * Barrel item for a limited barrel. It keeps the typed block so it can show the slot count and
 * stack-size multiplier in the tooltip and put the slot count into model keys.
 */
package com.midezo.sstoragelegacy.item;

import com.midezo.sstoragelegacy.block.LimitedBarrelBlock;

import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.item.ItemStack;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.util.text.translation.I18n;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class LimitedBarrelItem extends BarrelItem
{
	
	/**
	 * The same block passed to super, kept with its own type for getSlotCount and
	 * getBaseStackSizeMultiplier.
	 */
	private final LimitedBarrelBlock limitedBarrel;
	
	public LimitedBarrelItem(LimitedBarrelBlock block)
	{
		super(block);
		limitedBarrel = block;
	}
	
	@Override
	@SideOnly(Side.CLIENT)
	public void func_77624_a(
			@Nonnull ItemStack stack,
			@Nullable World world,
			@Nonnull List<String> tooltip,
			@Nonnull ITooltipFlag flag)
	{
		int slots = limitedBarrel.getSlotCount();
		// A slot count of exactly 1 uses the singular key; any other count uses the plural one.
		String key = "tile.sstoragelegacy." + (slots == 1 ? "limited_barrel_singular" : "limited_barrel_plural") + ".tooltip";
		// The translation gets the slot count and the multiplier as its two arguments, and the
		// whole line is dark gray.
		tooltip.add(TextFormatting.DARK_GRAY + I18n.func_74837_a(key, slots, limitedBarrel.getBaseStackSizeMultiplier()));
		// This line comes first, before the flat-top line and the parent's lines.
		super.func_77624_a(stack, world, tooltip, flag);
	}
	
	@Override
	public String getModelKeyPrefix()
	{
		// Example: 2 slots give "limited_2_" followed by the tier's model prefix, and getLookKey's
		// part is appended after that.
		return "limited_" + limitedBarrel.getSlotCount() + "_" + super.getModelKeyPrefix();
	}
}
