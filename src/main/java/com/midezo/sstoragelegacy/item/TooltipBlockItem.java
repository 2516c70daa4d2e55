package com.midezo.sstoragelegacy.item;

import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.util.text.translation.I18n;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

// ItemBlock que añade al tooltip las líneas traducidas de "<clave del bloque>.tooltip".
public class TooltipBlockItem extends ItemBlock {

	/**
	 * The item takes the block's registry name, so the item and block share one id.
	 */
	public TooltipBlockItem(Block block) {
		super(block);
		this.setRegistryName(block.getRegistryName());
	}

	@SuppressWarnings("null")
	@SideOnly(Side.CLIENT)
	@Override
	public void func_77624_a(@Nonnull ItemStack stack, @Nullable World world, @Nonnull List<String> tooltip,
			@Nonnull ITooltipFlag flag) {
		// The key is "<block key>.tooltip"; changing the suffix needs matching lang entries.
		String tooltipName = this.field_150939_a.func_149739_a() + ".tooltip";
		String translatedTooltip = I18n.func_74838_a(tooltipName);

		// Las líneas se separan con un "\n" literal dentro de la traducción.
		String[] lines = translatedTooltip.split("\\\\n");
		// An empty translation still yields one empty element, so one blank gray line is added.
		for (String line : lines) {
			tooltip.add(TextFormatting.DARK_GRAY + line);
		}
	}
}
