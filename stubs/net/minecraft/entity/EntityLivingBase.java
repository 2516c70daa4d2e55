// Stand-in for Minecraft 1.12.2 / Forge (not served here): a living entity with hands.
package net.minecraft.entity;

import net.minecraft.entity.ai.attributes.IAttribute;
import net.minecraft.entity.ai.attributes.IAttributeInstance;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraft.world.World;

public abstract class EntityLivingBase extends Entity {
    public EntityLivingBase(World world) {
        super(world);
    }

    public ItemStack func_184586_b(EnumHand hand) {
        // Always empty here and the setter drops its stack; the game stores held items.
        return ItemStack.field_190927_a;
    }

    public void func_184611_a(EnumHand hand, ItemStack stack) {
    }

    public ItemStack func_184614_ca() {
        return func_184586_b(EnumHand.MAIN_HAND);
    }

    public ItemStack func_184592_cb() {
        return func_184586_b(EnumHand.OFF_HAND);
    }

    public IAttributeInstance func_110148_a(IAttribute attribute) {
        return attribute::getDefaultValue;
    }
}
