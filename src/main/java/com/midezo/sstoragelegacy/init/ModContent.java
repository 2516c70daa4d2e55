/*
 * Registers the mod's blocks, items, tile entities and special recipes in answer to Forge registry
 * events, and keeps static tables of the storage blocks for later lookup. registerBlocks fills the
 * per-tier maps, the IO block list and the public block fields. registerItems then walks those
 * same tables to wrap each block in an item, so it depends on block registration having run first.
 * Every block and item is put in the shared creative tab, and the getters expose the tables after
 * registration.
 */
package com.midezo.sstoragelegacy.init;

import com.midezo.sstoragelegacy.block.BarrelBlock;
import com.midezo.sstoragelegacy.block.BarrelTileEntity;
import com.midezo.sstoragelegacy.block.ChestBlock;
import com.midezo.sstoragelegacy.block.ChestTileEntity;
import com.midezo.sstoragelegacy.block.ControllerBlock;
import com.midezo.sstoragelegacy.block.ControllerTileEntity;
import com.midezo.sstoragelegacy.block.DecorationTableBlock;
import com.midezo.sstoragelegacy.block.DecorationTableTileEntity;
import com.midezo.sstoragelegacy.block.LimitedBarrelBlock;
import com.midezo.sstoragelegacy.block.LimitedBarrelTileEntity;
import com.midezo.sstoragelegacy.block.ShulkerBoxBlock;
import com.midezo.sstoragelegacy.block.ShulkerBoxTileEntity;
import com.midezo.sstoragelegacy.block.StorageBlockBase;
import com.midezo.sstoragelegacy.block.StorageIOBlock;
import com.midezo.sstoragelegacy.block.StorageIOTileEntity;
import com.midezo.sstoragelegacy.block.StorageLinkBlock;
import com.midezo.sstoragelegacy.block.StorageLinkTileEntity;
import com.midezo.sstoragelegacy.block.StorageTier;
import com.midezo.sstoragelegacy.block.WoodType;
import com.midezo.sstoragelegacy.crafting.FlatTopBarrelToggleRecipe;
import com.midezo.sstoragelegacy.crafting.StorageDyeRecipe;
import com.midezo.sstoragelegacy.item.BarrelItem;
import com.midezo.sstoragelegacy.item.LimitedBarrelItem;
import com.midezo.sstoragelegacy.item.PaintbrushItem;
import com.midezo.sstoragelegacy.item.ShulkerBoxItem;
import com.midezo.sstoragelegacy.item.StorageBlockItem;
import com.midezo.sstoragelegacy.item.StorageItemData;
import com.midezo.sstoragelegacy.item.TooltipBlockItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.registry.GameRegistry;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

@Mod.EventBusSubscriber(modid = "sstoragelegacy")
public final class ModContent {

   /**
    * The tab icon is built from BARREL each time this method runs, so it only works once
    * registerBlocks has set BARREL.
    */
   public static final CreativeTabs CREATIVE_TAB = new CreativeTabs("sstoragelegacy") {
      @Nonnull
      @Override
      public ItemStack func_78016_d() {
         return StorageItemData.setWoodType(new ItemStack(BARREL), WoodType.SPRUCE);
      }

      @Override
      @SideOnly(Side.CLIENT)
      public void func_78018_a(@Nonnull NonNullList<ItemStack> items) {
         super.func_78018_a(items);
         // Place non storage block items first
         List<ItemStack> all = new ArrayList<>(items);
         // The copy is taken before clearing because the same list is refilled from it.
         items.clear();
         all.stream().filter(it -> !(it.func_77973_b() instanceof StorageBlockItem)).forEach(items::add);
         all.stream().filter(it -> it.func_77973_b() instanceof StorageBlockItem).forEach(items::add);
      }
   };

   public static BarrelBlock BARREL;
   /**
    * EnumMap iterates in StorageTier declaration order, so item registration and the getters below
    * visit tiers in that order.
    */
   private static final Map<StorageTier, BarrelBlock> BARRELS = new EnumMap<>(StorageTier.class);
   /**
    * Each array has length 4, and index slots-1 holds the barrel with that slot count.
    */
   private static final Map<StorageTier, LimitedBarrelBlock[]> LIMITED_BARRELS = new EnumMap<>(StorageTier.class);
   private static final Map<StorageTier, ChestBlock> CHESTS = new EnumMap<>(StorageTier.class);
   private static final Map<StorageTier, ShulkerBoxBlock> SHULKER_BOXES = new EnumMap<>(StorageTier.class);
   /**
    * Filled only by register, in registration order: barrels, limited barrels, chests, then
    * shulker boxes; getStorage searches it in that order.
    */
   private static final List<StorageBlockBase> ALL_STORAGES = new ArrayList<>();

   public static ControllerBlock CONTROLLER;
   public static StorageLinkBlock STORAGE_LINK;
   public static DecorationTableBlock DECORATION_TABLE;
   public static PaintbrushItem PAINTBRUSH;

   /**
    * Holds one block per StorageIOBlock.Mode, in mode order; registerItems reads it to create
    * matching items.
    */
   public static final List<StorageIOBlock> STORAGE_IO_BLOCKS = new ArrayList<>();

   private ModContent() {
   }

   @SubscribeEvent
   public static void registerBlocks(RegistryEvent.Register<Block> event) {
      // The storage blocks all go through register so that each one also lands in ALL_STORAGES.
      for (StorageTier tier : StorageTier.values())
         BARRELS.put(tier, register(event, new BarrelBlock(tier)));
      for (StorageTier tier : StorageTier.values()) {
         LimitedBarrelBlock[] limited = new LimitedBarrelBlock[4];
         // For example, tier WOOD with slots 3 is stored at limited[2].
         for (int slots = 1; slots <= 4; slots++)
            limited[slots-1] = register(event, new LimitedBarrelBlock(tier, slots));
         LIMITED_BARRELS.put(tier, limited);
      }
      for (StorageTier tier : StorageTier.values())
         CHESTS.put(tier, register(event, new ChestBlock(tier)));
      for (StorageTier tier : StorageTier.values())
         SHULKER_BOXES.put(tier, register(event, new ShulkerBoxBlock(tier)));

      // BARREL is taken after the maps are filled, because the creative tab icon reads it.
      BARREL = BARRELS.get(StorageTier.WOOD);

      // The non-storage blocks below are registered directly rather than through register, so they
      // stay out of ALL_STORAGES and getStorage.
      CONTROLLER = new ControllerBlock();
      CONTROLLER.func_149647_a(CREATIVE_TAB);
      event.getRegistry().register(CONTROLLER);

      STORAGE_LINK = new StorageLinkBlock();
      STORAGE_LINK.func_149647_a(CREATIVE_TAB);
      event.getRegistry().register(STORAGE_LINK);

      for (StorageIOBlock.Mode mode : StorageIOBlock.Mode.values()) {
         StorageIOBlock io = new StorageIOBlock(mode);
         io.func_149647_a(CREATIVE_TAB);
         event.getRegistry().register(io);
         STORAGE_IO_BLOCKS.add(io);
      }

      DECORATION_TABLE = new DecorationTableBlock();
      DECORATION_TABLE.func_149647_a(CREATIVE_TAB);
      event.getRegistry().register(DECORATION_TABLE);

      // Each tile entity class is registered once under a single id, and the blocks of every tier
      // share that class.
      GameRegistry.registerTileEntity(DecorationTableTileEntity.class, new ResourceLocation("sstoragelegacy", "decoration_table"));
      GameRegistry.registerTileEntity(StorageIOTileEntity.class, new ResourceLocation("sstoragelegacy", "storage_io"));
      GameRegistry.registerTileEntity(ControllerTileEntity.class, new ResourceLocation("sstoragelegacy", "controller"));
      GameRegistry.registerTileEntity(StorageLinkTileEntity.class, new ResourceLocation("sstoragelegacy", "storage_link"));
      GameRegistry.registerTileEntity(BarrelTileEntity.class, new ResourceLocation("sstoragelegacy", "barrel"));
      GameRegistry.registerTileEntity(LimitedBarrelTileEntity.class, new ResourceLocation("sstoragelegacy", "limited_barrel"));
      GameRegistry.registerTileEntity(ChestTileEntity.class, new ResourceLocation("sstoragelegacy", "chest"));
      GameRegistry.registerTileEntity(ShulkerBoxTileEntity.class, new ResourceLocation("sstoragelegacy", "shulker_box"));
   }

   /**
    * Sets the tab, registers the block and records it in ALL_STORAGES, then returns the same
    * instance with its concrete type so the caller can store it in a typed map.
    */
   private static <B extends StorageBlockBase> B register(RegistryEvent.Register<Block> event, B block) {
      block.func_149647_a(CREATIVE_TAB);
      event.getRegistry().register(block);
      ALL_STORAGES.add(block);
      return block;
   }

   @SubscribeEvent
   public static void registerItems(RegistryEvent.Register<Item> event) {
      // Items are created from the maps filled in registerBlocks; if those maps were still empty,
      // no storage items would be registered.
      for (BarrelBlock barrel : BARRELS.values())
         event.getRegistry().register(new BarrelItem(barrel));
      for (LimitedBarrelBlock[] limited : LIMITED_BARRELS.values())
         for (LimitedBarrelBlock barrel : limited)
            event.getRegistry().register(new LimitedBarrelItem(barrel));
      for (ChestBlock chest : CHESTS.values())
         event.getRegistry().register(new StorageBlockItem(chest));
      for (ShulkerBoxBlock shulkerBox : SHULKER_BOXES.values())
         event.getRegistry().register(new ShulkerBoxItem(shulkerBox));

      event.getRegistry().register(new TooltipBlockItem(CONTROLLER));
      event.getRegistry().register(new TooltipBlockItem(STORAGE_LINK));
      for (StorageIOBlock io : STORAGE_IO_BLOCKS)
         event.getRegistry().register(new TooltipBlockItem(io));
      // The plain ItemBlock is given the block's registry name so that its item id matches the
      // block's.
      event.getRegistry().register(new ItemBlock(DECORATION_TABLE).setRegistryName(DECORATION_TABLE.getRegistryName()));

      PAINTBRUSH = new PaintbrushItem(CREATIVE_TAB);
      event.getRegistry().register(PAINTBRUSH);

      // Upgrade items are registered elsewhere but share the same registry and creative tab.
      ModUpgrades.registerItems(event.getRegistry(), CREATIVE_TAB);
   }

   /**
    * Returns null for a tier that has no barrel in the map, which is every tier before
    * registerBlocks runs.
    */
   public static BarrelBlock getBarrel(StorageTier tier) {
      return BARRELS.get(tier);
   }

   /**
    * The result is a read-only view of the map values, so it reflects the map's contents at the
    * time it is read rather than a snapshot.
    */
   public static Collection<BarrelBlock> getBarrels() {
      return Collections.unmodifiableCollection(BARRELS.values());
   }

   /**
    * Builds a new mutable list on each call, tier by tier and within each tier slot counts 1 to 4.
    */
   public static List<LimitedBarrelBlock> getLimitedBarrels() {
      List<LimitedBarrelBlock> all = new ArrayList<>();
      for (LimitedBarrelBlock[] limited : LIMITED_BARRELS.values())
         Collections.addAll(all, limited);
      return all;
   }

   public static Collection<ChestBlock> getChests() {
      return Collections.unmodifiableCollection(CHESTS.values());
   }

   public static Collection<ShulkerBoxBlock> getShulkerBoxes() {
      return Collections.unmodifiableCollection(SHULKER_BOXES.values());
   }

   /**
    * A read-only view, in the registration order described at ALL_STORAGES.
    */
   public static List<StorageBlockBase> getAllStorages() {
      return Collections.unmodifiableList(ALL_STORAGES);
   }

   /**
    * A linear scan that returns the first block whose storage name and tier both match, or null if
    * none does.
    */
   @Nullable
   public static StorageBlockBase getStorage(String storageName, StorageTier tier) {
      for (StorageBlockBase block : ALL_STORAGES)
         if (block.getStorageName().equals(storageName) && block.getTier() == tier)
            return block;
      return null;
   }

   /**
    * Both recipes are registered in code under fixed ids in the mod's namespace.
    */
   @SubscribeEvent
   public static void registerRecipes(RegistryEvent.Register<IRecipe> event) {
      event.getRegistry().register(new StorageDyeRecipe().setRegistryName("sstoragelegacy", "storage_dye"));
      event.getRegistry().register(new FlatTopBarrelToggleRecipe().setRegistryName("sstoragelegacy", "flat_top_barrel_toggle"));
   }

}
