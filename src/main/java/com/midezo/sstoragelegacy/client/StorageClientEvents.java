/*
 * Adds two empty filter slot sprites to the client's texture map before it is stitched, so they
 * are packed with the other textures.
 */
package com.midezo.sstoragelegacy.client;

import net.minecraft.client.Minecraft;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.event.TextureStitchEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.relauncher.Side;

@Mod.EventBusSubscriber(modid = "sstoragelegacy", value = Side.CLIENT)
public final class StorageClientEvents {

    private StorageClientEvents() {
    }

    @SubscribeEvent
    public static void registerSprites(TextureStitchEvent.Pre event) {
        // Only the map the client instance returns here gets the sprites; other maps stitched
        // through the same event are skipped.
        if (event.getMap() != Minecraft.func_71410_x().func_147117_R()) {
            return;
        }

        event.getMap().func_174942_a(new ResourceLocation("sstoragelegacy:item/empty_input_filter_slot"));
        event.getMap().func_174942_a(new ResourceLocation("sstoragelegacy:item/empty_output_filter_slot"));
    }
}
