/*
 * Registers a packing tape item with a creative tab. The item does not stack, and its tooltip
 * shows how many uses are left as the maximum damage minus the current damage.
 */
package com.midezo.sstoragelegacy.item;

import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.util.text.translation.I18n;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class PackingTapeItem extends Item
{
	
	public PackingTapeItem(CreativeTabs tab)
	{
		// The registry name and translation key both come from the "sstoragelegacy" namespace and
		// "packing_tape".
		setRegistryName("sstoragelegacy", "packing_tape");
		func_77655_b("sstoragelegacy.packing_tape");
		func_77625_d(1);
		func_77656_e(8);
		func_77637_a(tab);
	}
	
	@SideOnly(Side.CLIENT)
	public void func_77624_a(
			@Nonnull ItemStack stack,
			@Nullable World world,
			@Nonnull List<String> tooltip,
			@Nonnull ITooltipFlag flag)
	{
		// Example: a maximum of 8 with damage 3 shows 5. The number is green, then the color
		// switches back to dark gray so the rest of the translated line stays gray.
		tooltip.add(TextFormatting.DARK_GRAY + I18n.func_74837_a("item.sstoragelegacy.packing_tape.tooltip", TextFormatting.GREEN + String.valueOf(getMaxDamage(stack) - getDamage(stack)) + TextFormatting.DARK_GRAY));
	}
}
