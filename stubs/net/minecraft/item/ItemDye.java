// Stand-in for Minecraft 1.12.2 / Forge (not served here): dye item, damage = dye damage.
package net.minecraft.item;

public class ItemDye extends Item {
    public ItemDye() {
        setHasSubtypes(true);
    }

    @Override
    public String func_77667_c(ItemStack stack) {
        return super.func_77667_c(stack) + "." + EnumDyeColor.func_176766_a(stack.func_77960_j()).func_176610_l();
    }
}
