// Replacement for the absent library mod com.midezo.scorelegacy: an upgrade wrapper that works every tick of its storage.
package com.midezo.scorelegacy.api;

import javax.annotation.Nullable;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public interface ITickableUpgrade {
    void tick(@Nullable EntityLivingBase entity, World world, BlockPos pos);
}
