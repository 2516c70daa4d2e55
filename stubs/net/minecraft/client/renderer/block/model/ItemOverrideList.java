// Stand-in for Minecraft 1.12.2 / Forge (not served here): item model overrides, Forge's handleItemState.
package net.minecraft.client.renderer.block.model;

import java.util.Collections;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

/**
 * Ignores the overrides it is given, and handleItemState returns the model unchanged, unlike
 * Forge, which applies a matching override.
 */
public class ItemOverrideList {
    public static final ItemOverrideList field_188022_a = new ItemOverrideList(Collections.emptyList());

    public ItemOverrideList(List<ItemOverride> overrides) {
    }

    public IBakedModel handleItemState(IBakedModel model, ItemStack stack, @Nullable World world, @Nullable EntityLivingBase entity) {
        return model;
    }
}
