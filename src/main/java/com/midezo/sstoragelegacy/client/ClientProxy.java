/*
 * Client proxy that adds rendering and screen wiring to the common start-up. init runs the common
 * init first, then binds special renderers to five tile entity classes, registers the upgrade tabs
 * and an event handler instance, and installs block and item color handlers for every barrel and
 * limited barrel. createGui maps a container to the client screen that displays it.
 */
package com.midezo.sstoragelegacy.client;

import com.midezo.scorelegacy.client.gui.settings.SettingsScreenBase;
import com.midezo.sstoragelegacy.CommonProxy;
import com.midezo.sstoragelegacy.block.BarrelTileEntity;
import com.midezo.sstoragelegacy.block.ChestTileEntity;
import com.midezo.sstoragelegacy.block.ControllerTileEntity;
import com.midezo.sstoragelegacy.block.LimitedBarrelTileEntity;
import com.midezo.sstoragelegacy.block.ShulkerBoxTileEntity;
import com.midezo.sstoragelegacy.client.gui.DecorationTableGui;
import com.midezo.sstoragelegacy.client.gui.LimitedBarrelGui;
import com.midezo.sstoragelegacy.client.gui.LimitedBarrelSettingsGui;
import com.midezo.sstoragelegacy.client.gui.StorageBlockGui;
import com.midezo.sstoragelegacy.client.gui.upgrades.UpgradeTabs;
import com.midezo.sstoragelegacy.client.render.BarrelDisplayItemRenderer;
import com.midezo.sstoragelegacy.client.render.ChestRenderer;
import com.midezo.sstoragelegacy.client.render.ControllerRenderer;
import com.midezo.sstoragelegacy.client.render.LimitedBarrelRenderer;
import com.midezo.sstoragelegacy.client.render.ShulkerBoxRenderer;
import com.midezo.sstoragelegacy.common.gui.DecorationTableContainer;
import com.midezo.sstoragelegacy.common.gui.LimitedBarrelContainer;
import com.midezo.sstoragelegacy.common.gui.LimitedBarrelSettingsContainer;
import com.midezo.sstoragelegacy.common.gui.StorageBlockContainer;
import com.midezo.sstoragelegacy.common.gui.StorageBlockSettingsContainer;
import com.midezo.sstoragelegacy.init.ModContent;
import com.midezo.sstoragelegacy.item.StorageItemData;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.tileentity.TileEntity;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.client.registry.ClientRegistry;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;

public class ClientProxy extends CommonProxy {

    public ClientProxy() {
    }

    @SuppressWarnings("deprecation")
    @Override
    public void init(FMLInitializationEvent event) {
        // The common init has to run before the client-only setup below.
        super.init(event);
        Minecraft mc = Minecraft.func_71410_x();

        ClientRegistry.bindTileEntitySpecialRenderer(BarrelTileEntity.class, new BarrelDisplayItemRenderer());
        ClientRegistry.bindTileEntitySpecialRenderer(LimitedBarrelTileEntity.class, new LimitedBarrelRenderer());
        ClientRegistry.bindTileEntitySpecialRenderer(ControllerTileEntity.class, new ControllerRenderer());
        ClientRegistry.bindTileEntitySpecialRenderer(ChestTileEntity.class, new ChestRenderer());
        ClientRegistry.bindTileEntitySpecialRenderer(ShulkerBoxTileEntity.class, new ShulkerBoxRenderer());

        UpgradeTabs.register();

        // ClientEventHandler uses instance methods, so an instance is registered on the Forge
        // event bus here; it is not picked up by annotation.
        MinecraftForge.EVENT_BUS.register(new ClientEventHandler());

        // Both barrel lists are merged into one array, so each color handler is registered once
        // for all of them.
        List<Block> barrelList = new ArrayList<>(ModContent.getBarrels());
        barrelList.addAll(ModContent.getLimitedBarrels());
        Block[] barrels = barrelList.toArray(new Block[0]);

        mc.func_184125_al().func_186722_a((state, world, pos, tintIndex) -> {
            // Colors come from the barrel tile entity: tint index 0 gives its main color and 1 its
            // accent color; any other index, a missing world or position, or a tile entity that is
            // not a BarrelTileEntity gives -1.
            if (world != null && pos != null) {
                TileEntity tileEntity = world.func_175625_s(pos);
                if (!(tileEntity instanceof BarrelTileEntity)) {
                    return -1;
                } else {
                    BarrelTileEntity barrelTileEntity = (BarrelTileEntity) tileEntity;
                    return tintIndex == 0 ? barrelTileEntity.getMainColor() : tintIndex == 1 ? barrelTileEntity.getAccentColor() : -1;
                }
            }
            return -1;
        }, barrels);
        // Items use the same index mapping but read the colors from the stack through
        // StorageItemData, so a barrel item is colored without a placed tile entity.
        mc.getItemColors().func_186731_a((stack, tintIndex) -> tintIndex == 0 ? StorageItemData.getMainColor(stack) : (tintIndex == 1 ? StorageItemData.getAccentColor(stack) : -1), barrels);
    }

    @Nullable
    @Override
    public Object createGui(Object tileOrContainer) {
        // The first matching type wins; anything that is none of these five container types, a
        // tile entity included, yields null.
        if (tileOrContainer instanceof LimitedBarrelContainer) {
            return new LimitedBarrelGui((LimitedBarrelContainer) tileOrContainer);
        }
        if (tileOrContainer instanceof LimitedBarrelSettingsContainer) {
            return new LimitedBarrelSettingsGui((LimitedBarrelSettingsContainer) tileOrContainer);
        }
        if (tileOrContainer instanceof StorageBlockContainer) {
            return new StorageBlockGui((StorageBlockContainer) tileOrContainer);
        }
        if (tileOrContainer instanceof DecorationTableContainer) {
            return new DecorationTableGui((DecorationTableContainer) tileOrContainer);
        }
        if (tileOrContainer instanceof StorageBlockSettingsContainer) {
            // Settings containers for storage blocks open the shared SettingsScreenBase from the
            // scorelegacy package, not a screen from this mod.
            return new SettingsScreenBase((StorageBlockSettingsContainer) tileOrContainer);
        }
        return null;
    }
}
