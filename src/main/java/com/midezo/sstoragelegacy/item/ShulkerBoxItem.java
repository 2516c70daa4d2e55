/*
 * Item form of the shulker box block: the constructor passes 1 to func_77625_d, and for a creative
 * tab it lists one plain stack followed by the tinted variants, skipping the wood-type stacks that
 * the parent class lists.
 */
package com.midezo.sstoragelegacy.item;

import com.midezo.sstoragelegacy.block.ShulkerBoxBlock;

import javax.annotation.Nonnull;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;

public class ShulkerBoxItem extends StorageBlockItem {
   public ShulkerBoxItem(ShulkerBoxBlock block) {
      super(block);
      this.func_77625_d(1);
   }

   @Override
   public void func_150895_a(@Nonnull CreativeTabs tab, @Nonnull NonNullList<ItemStack> items) {
      if (this.func_194125_a(tab) && this.getTier().isAvailable()) {
         items.add(new ItemStack(this));
         this.addTintedSubItems(items);
      }
   }
}
