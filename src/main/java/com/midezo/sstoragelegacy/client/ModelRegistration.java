/*
 * Registers client model mappings when models load, and forwards the bake event. Storages whose
 * item is a BarrelItem get one multipart block model, a registered set of item variants, and a
 * mesh definition that picks either a keyed barrel model or the material model. The other storages
 * get a per-name block model and a shared stack renderer, and the controller, link, IO blocks,
 * decoration table, paintbrush and upgrades get plain inventory models at metadata 0.
 */
package com.midezo.sstoragelegacy.client;

import com.midezo.sstoragelegacy.block.BarrelMaterial;
import com.midezo.sstoragelegacy.block.StorageBlockBase;
import com.midezo.sstoragelegacy.block.WoodType;
import com.midezo.sstoragelegacy.client.render.BarrelMaterialModel;
import com.midezo.sstoragelegacy.client.render.StorageItemStackRenderer;
import com.midezo.sstoragelegacy.init.ModContent;
import com.midezo.sstoragelegacy.init.ModUpgrades;
import com.midezo.sstoragelegacy.item.BarrelItem;
import com.midezo.sstoragelegacy.item.BarrelMaterials;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.block.model.ModelBakery;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.client.renderer.block.statemap.StateMapperBase;
import net.minecraft.item.Item;
import net.minecraftforge.client.event.ModelBakeEvent;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.relauncher.Side;

@Mod.EventBusSubscriber(modid = "sstoragelegacy", value = Side.CLIENT)
public final class ModelRegistration {

	private ModelRegistration() {
	}

	@SubscribeEvent
	@SuppressWarnings("unchecked")
	public static void registerModels(ModelRegistryEvent event) {
		// Register models for barrels:
		for (StorageBlockBase block : ModContent.getAllStorages()) {
			if (!(Item.func_150898_a(block) instanceof BarrelItem)) continue;

			final BarrelItem barrel = (BarrelItem) Item.func_150898_a(block);

			// Every state of a barrel block maps to this one multipart location, named after the
			// block's registry name.
			final ModelResourceLocation blockModel = new ModelResourceLocation(block.getRegistryName(), "multipart");

			ModelLoader.setCustomStateMapper(block, new StateMapperBase() {
				@Override
				protected ModelResourceLocation func_178132_a(IBlockState state) {
					return blockModel;
				}
			});

			String keyPrefix = barrel.getModelKeyPrefix();
			List<ModelResourceLocation> variants = new ArrayList<>();
			// Registers two families, plain and _flat, each with a tinted model and three models
			// per wood type, plus the material model: with 4 wood types that makes 2 × (1 + 4 × 3)
			// + 1 = 27 variants.
			for(String suffix : new String[]{"", "_flat"}) {
				//tinted variant, colored by block / item color
				variants.add(barrelModel(keyPrefix + "tinted" + suffix));
				//per wood type variants, plain and with main / accent suffix
				for(WoodType type : WoodType.values()) {
					for(String subscript : new String[] {"","_main", "_accent"}) {
						variants.add(barrelModel(keyPrefix + type.func_176610_l() + subscript + suffix));
					}
				}
			}
			//variants for material version
			variants.add(BarrelMaterialModel.ITEM_MODEL);

			// The variants are registered up front so that the models the mesh definition returns
			// are loaded.
			ModelBakery.registerItemVariants(barrel, variants.toArray(new ModelResourceLocation[0]));

			ModelLoader.setCustomMeshDefinition(barrel, stack -> {
				// A stack with no barrel materials uses the model named by its key, which has to
				// be one of the variants above; any material entry switches to the shared material
				// model.
				Map<BarrelMaterial, String> materials = BarrelMaterials.get(stack);
				if(materials.isEmpty()) {
					return barrelModel(barrel.getModelKey(stack));
				} else {
					return BarrelMaterialModel.ITEM_MODEL;
				}
			});
		}

		// Register blockstates and item models for the other storages, using the custom item renderer:
		StorageItemStackRenderer itemRenderer = new StorageItemStackRenderer();
		// A second pass over the same storages with the opposite test, so each storage goes
		// through exactly one of the two loops.
		for (StorageBlockBase block : ModContent.getAllStorages()) {
			if (!(Item.func_150898_a(block) instanceof BarrelItem)) {
				final String name = block.getStorageName();

				ModelLoader.setCustomStateMapper(block, new StateMapperBase() {

					@Override
					protected ModelResourceLocation func_178132_a(IBlockState state) {
						// State is ignored: every state of a storage named x maps to
						// sstoragelegacy:x_block with the variant normal.
						return new ModelResourceLocation("sstoragelegacy:" + name + "_block", "normal");
					}

				});

				Item item = Item.func_150898_a(block);
				// One renderer instance is shared by all these items, and the inventory model is
				// bound to metadata 0 only.
				item.setTileEntityItemStackRenderer(itemRenderer);
				ModelLoader.setCustomModelResourceLocation(item, 0,
						new ModelResourceLocation("sstoragelegacy:" + name, "inventory"));
			}
		}

		// Blocks without storage handling get an inventory model named after their registry name.
		List<Block> plainBlocks = new ArrayList<>(Arrays.asList(ModContent.CONTROLLER, ModContent.STORAGE_LINK));
		plainBlocks.addAll(ModContent.STORAGE_IO_BLOCKS);
		plainBlocks.add(ModContent.DECORATION_TABLE);

		ModelLoader.setCustomModelResourceLocation(ModContent.PAINTBRUSH, 0,
				new ModelResourceLocation(ModContent.PAINTBRUSH.getRegistryName(), "inventory"));
		for (Block block : plainBlocks) {
			ModelLoader.setCustomModelResourceLocation(Item.func_150898_a(block), 0,
					new ModelResourceLocation(block.getRegistryName(), "inventory"));
		}

		// Each upgrade item gets the same metadata 0 inventory model, named after its registry
		// name.
		for (Item item : ModUpgrades.getUpgradeItems()) {
			ModelLoader.setCustomModelResourceLocation(item, 0,
					new ModelResourceLocation(item.getRegistryName(), "inventory"));
		}
	}

	@SubscribeEvent
	public static void onModelBake(ModelBakeEvent event) {
		// Model baking is delegated to BarrelMaterialModel.
		BarrelMaterialModel.onModelBake(event);
	}

	/**
	 * Builds item models under the barrel folder; for example, the key tinted_flat gives
	 * sstoragelegacy:barrel/tinted_flat with the variant inventory.
	 */
	private static ModelResourceLocation barrelModel(String key) {
		return new ModelResourceLocation("sstoragelegacy:barrel/" + key, "inventory");
	}

}
