/*
 * Swaps the baked models of barrel blocks and the barrel item, at model-bake time, for wrappers
 * that build quads in code for barrels carrying materials. onModelBake has to run first: it clears
 * the shared caches, loads the JSON descriptor that buildQuads and getTextures read, wraps each
 * barrel state's model in BlockModel and registers ItemModel. BlockModel, from a block state, and
 * StackModel, from an item stack, each turn their input into a Look and call getQuads. getQuads
 * caches the output of buildQuads by the Look's key plus the side. buildQuads stacks tint parts,
 * material models retextured through getTextures and getMaterialSprite, and then overlay parts.
 */
package com.midezo.sstoragelegacy.client.render;

import com.midezo.sstoragelegacy.SophisticatedStorageLegacy;
import com.midezo.sstoragelegacy.block.BarrelBlock;
import com.midezo.sstoragelegacy.block.BarrelMaterial;
import com.midezo.sstoragelegacy.block.LimitedBarrelBlock;
import com.midezo.sstoragelegacy.block.StorageBlockBase;
import com.midezo.sstoragelegacy.block.StorageTier;
import com.midezo.sstoragelegacy.block.TintMode;
import com.midezo.sstoragelegacy.block.VerticalFacing;
import com.midezo.sstoragelegacy.block.WoodType;
import com.midezo.sstoragelegacy.common.gui.BlockSide;
import com.midezo.sstoragelegacy.init.ModContent;
import com.midezo.sstoragelegacy.item.BarrelMaterials;
import com.midezo.sstoragelegacy.item.StorageItemData;
import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.google.common.util.concurrent.UncheckedExecutionException;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.vecmath.Matrix4f;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.IBakedModel;
import net.minecraft.client.renderer.block.model.ItemCameraTransforms;
import net.minecraft.client.renderer.block.model.ItemOverrideList;
import net.minecraft.client.renderer.block.model.ModelManager;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.client.renderer.block.model.ModelRotation;
import net.minecraft.client.renderer.block.statemap.BlockStateMapper;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.registry.IRegistry;
import net.minecraft.world.World;
import net.minecraftforge.client.event.ModelBakeEvent;
import net.minecraftforge.client.model.IModel;
import net.minecraftforge.client.model.ModelLoaderRegistry;
import net.minecraftforge.common.property.IExtendedBlockState;

import org.apache.commons.lang3.tuple.Pair;

/**
 * Renders barrels that carry materials.
 * <p>
 * Block barrels have their baked models wrapped; when a barrel state carries materials, its quads are built
 * in code from the part models and from the material models listed in {@code barrel_materials.json},
 * retextured with the sprites of the material blocks for the face being rendered. Built quads are cached.<br>
 * The item model dispatches per stack: stacks with materials get a cached per-stack model built the same way,
 * all others render as the reference barrel.
 */
public final class BarrelMaterialModel {

	/**
	 * Registered by onModelBake only when the reference barrel item model exists; it then points
	 * at an ItemModel.
	 */
	public static final ModelResourceLocation ITEM_MODEL = new ModelResourceLocation("sstoragelegacy:barrel/materials", "inventory");

	/**
	 * Prefix for every part model loaded by buildQuads; the kind's partPrefix and the part name
	 * are appended to it.
	 */
	private static final String PART_PATH = "sstoragelegacy:block/barrel/";

	/** Preference order for the material whose block sprite is used as particle texture. */
	private static final BarrelMaterial[] PARTICLE_MATERIALS = {BarrelMaterial.ALL, BarrelMaterial.ALL_BUT_TRIM, BarrelMaterial.TOP_ALL, BarrelMaterial.TOP};

	/**
	 * Angle pairs per full facing for non-limited barrels. Index 0 and index 1 are passed in that
	 * order to ModelRotation.func_177524_a, matching the {x, y} order that limitedRotation
	 * returns.
	 */
	private static final Map<EnumFacing, int[]> BARREL_ROTATIONS = new EnumMap<>(EnumFacing.class);

	static {
		BARREL_ROTATIONS.put(EnumFacing.DOWN, new int[]{180, 180});
		BARREL_ROTATIONS.put(EnumFacing.UP, new int[]{0, 180});
		BARREL_ROTATIONS.put(EnumFacing.NORTH, new int[]{270, 180});
		BARREL_ROTATIONS.put(EnumFacing.SOUTH, new int[]{270, 0});
		BARREL_ROTATIONS.put(EnumFacing.WEST, new int[]{270, 90});
		BARREL_ROTATIONS.put(EnumFacing.EAST, new int[]{270, 270});
	}

	/**
	 * Replaced on each successful bake. If reading fails, the previous value stays, or the empty
	 * object before any success. With the empty object, the first lookup in buildQuads yields
	 * null, so quad building fails and getQuads returns an empty list.
	 */
	private static JsonObject descriptor = new JsonObject();

	/**
	 * Unbaked models keyed by location string, filled lazily by getModel and cleared on every
	 * bake. It is concurrent because getModel can be reached from inside the Guava cache loaders.
	 */
	private static final Map<String, IModel> MODELS = new ConcurrentHashMap<>();

	/**
	 * Built quad lists keyed by Look.cacheKey() plus side. They are evicted after 5 minutes
	 * without access or once 8192 entries exist.
	 */
	private static final Cache<String, List<BakedQuad>> QUADS = CacheBuilder.newBuilder().maximumSize(8192).expireAfterAccess(5, TimeUnit.MINUTES).build();

	/**
	 * Sprite names keyed by "material|face". Entries expire one minute after being written, so a
	 * material block's look is sampled again periodically.
	 */
	private static final Cache<String, String> SPRITES = CacheBuilder.newBuilder().expireAfterWrite(1, TimeUnit.MINUTES).build();

	private BarrelMaterialModel() {
	}

	/**
	 * Reads the material descriptor, wraps the barrel block models and installs the item dispatcher.
	 * Models that are already wrapped are left alone.
	 */
	public static void onModelBake(ModelBakeEvent event) {
		// All three caches are cleared before the new descriptor is read, so nothing built from
		// the previous descriptor or previous models outlives the bake.
		QUADS.invalidateAll();
		SPRITES.invalidateAll();
		MODELS.clear();
		try (Reader reader = new InputStreamReader(Minecraft.func_71410_x().func_110442_L().func_110536_a(new ResourceLocation("sstoragelegacy", "barrel_materials.json")).func_110527_b(), StandardCharsets.UTF_8)) {
			descriptor = new JsonParser().parse(reader).getAsJsonObject();
		} catch (Exception e) {
			SophisticatedStorageLegacy.LOGGER.error("Couldn't read barrel_materials.json; barrel materials won't show", e);
			// On failure nothing is wrapped and ITEM_MODEL is not registered, so barrels keep
			// their plain baked models.
			return;
		}
		ModelManager modelManager = event.getModelManager();
		IRegistry<ModelResourceLocation, IBakedModel> registry = event.getModelRegistry();
		BlockStateMapper stateMapper = modelManager.func_174954_c().func_178120_a();

		int wrapped = 0;
		Set<String> modelTypes = new TreeSet<>();
		for (StorageBlockBase storage : ModContent.getAllStorages()) {
			Kind kind = Kind.of(storage);
			if (kind == null) {
				continue;
			}
			// Several states can map to one model location; copying the locations into a set wraps
			// each location only once.
			for (ModelResourceLocation location : new HashSet<>(stateMapper.func_188181_b(storage).values())) {
				IBakedModel original = registry.func_82594_a(location);
				// Skipping models that are already BlockModel wrappers keeps a repeated bake over
				// the same registry from nesting wrappers.
				if (original != null && !(original instanceof BlockModel)) {
					registry.func_82595_a(location, new BlockModel(original, kind));
					wrapped++;
					// The TreeSet keeps the logged list of wrapped model class names sorted and
					// free of duplicates.
					modelTypes.add(original.getClass().getSimpleName());
				}
			}
		}

		SophisticatedStorageLegacy.LOGGER.info("Barrel models: {} wrapped for materials ({})", wrapped, String.join(", ", modelTypes));
		// The acacia barrel's inventory model is the reference: item stacks without materials
		// render it, and per-stack models borrow its transforms.
		IBakedModel reference = registry.func_82594_a(new ModelResourceLocation("sstoragelegacy:barrel/acacia", "inventory"));
		if (reference != null) {
			registry.func_82595_a(ITEM_MODEL, new ItemModel(reference));
		}
	}

	private static IModel getModel(String location) {
		// getModelOrMissing falls back to a missing model instead of failing, so a part or
		// material path that doesn't exist renders as missing rather than throwing.
		return MODELS.computeIfAbsent(location, l -> ModelLoaderRegistry.getModelOrMissing(new ResourceLocation(l)));
	}

	/** The barrel kind sub-model keys used by both the JSON descriptor and the part file names. */
	private static final class Kind {

		/**
		 * Key of the kind's object in barrel_materials.json and first part of the cache key, e.g.
		 * "barrel" or "limited_barrel_4" for a 4-slot limited barrel.
		 */
		final String key;
		/**
		 * Inserted between PART_PATH and the part name; it is empty for plain barrels, so
		 * "tintable_main" resolves to PART_PATH + "tintable_main", and for 4 slots it is
		 * "limited_4_".
		 */
		final String partPrefix;
		final boolean limited;
		final StorageTier tier;

		Kind(String key, String partPrefix, boolean limited, StorageTier tier) {
			this.key = key;
			this.partPrefix = partPrefix;
			this.limited = limited;
			this.tier = tier;
		}

		@Nullable
		static Kind of(Block block) {
			if (block instanceof BarrelBlock) {
				return new Kind("barrel", "", false, ((BarrelBlock) block).getTier());
			}
			if (block instanceof LimitedBarrelBlock) {
				int slots = ((LimitedBarrelBlock) block).getSlotCount();
				return new Kind("limited_barrel_" + slots, "limited_" + slots + "_", true, ((LimitedBarrelBlock) block).getTier());
			}
			return null;
		}
	}

	/** Everything that changes the quads of one barrel look; the cache key is built from all of it. */
	private static final class Look {

		final Kind kind;
		final Map<BarrelMaterial, String> materials;
		final String wood;
		final boolean flat;
		final boolean open;
		final boolean hasMain;
		final boolean hasAccent;
		final boolean showTier;
		final boolean packed;
		final boolean locked;
		final EnumFacing horizontal;
		final VerticalFacing vertical;
		/**
		 * Holds two angles, taken from BARREL_ROTATIONS, from limitedRotation or, for stacks, {0,
		 * 0}.
		 */
		final int[] rotation;

		Look(Kind kind, Map<BarrelMaterial, String> materials, String wood, boolean flat, boolean open, boolean hasMain, boolean hasAccent, boolean showTier, boolean packed, boolean locked, EnumFacing horizontal, VerticalFacing vertical, int[] rotation) {
			this.kind = kind;
			this.materials = materials;
			this.wood = wood;
			this.flat = flat;
			this.open = open;
			this.hasMain = hasMain;
			this.hasAccent = hasAccent;
			this.showTier = showTier;
			this.packed = packed;
			this.locked = locked;
			this.horizontal = horizontal;
			this.vertical = vertical;
			this.rotation = rotation;
		}

		String cacheKey() {
			// The rotation is appended element by element because an int array's own string form
			// is an identity hash and would never match between Looks. The materials part relies
			// on the map's string form, so maps with equal entries in a different order give
			// different keys and only cost an extra build.
			return kind.key + kind.tier + materials + wood + flat + open + hasMain + hasAccent + showTier + packed + locked + horizontal + vertical + rotation[0] + "," + rotation[1];
		}
	}

	// ---------------------------------------------------------------------------------------------
	// Quad building
	// ---------------------------------------------------------------------------------------------

	private static List<BakedQuad> getQuads(Look look, @Nullable EnumFacing side) {
		// A null side is appended as "null", so unculled quads have their own cache entry.
		String key = look.cacheKey() + side;
		try {
			// Guava wraps exceptions from the loader, such as a missing descriptor key. Failed
			// loads are not cached, so the build is retried on the next call.
			return QUADS.get(key, () -> buildQuads(look, side));
		} catch (ExecutionException | UncheckedExecutionException e) {
			SophisticatedStorageLegacy.LOGGER.error("Couldn't build barrel material quads", e);
			return Collections.emptyList();
		}
	}

	private static List<BakedQuad> buildQuads(Look look, @Nullable EnumFacing side) {
		// The same rotation goes into every part and material bake, so all layers line up.
		ModelRotation rotation = ModelRotation.func_177524_a(look.rotation[0], look.rotation[1]);
		String flat = look.flat ? "_flat" : "";
		String prefix = PART_PATH + look.kind.partPrefix;

		List<BakedQuad> quads = new ArrayList<>();
		// The tint models come first; the material quads are added after them
		if (look.hasAccent) {
			quads.addAll(partQuads(prefix + "tintable_accent" + flat, rotation, side));
		}
		if (look.hasMain) {
			// Limited barrels never use an open main part, even though the Look for them is
			// already built with open false.
			String open = look.open && !look.kind.limited ? "_open" : "";
			quads.addAll(partQuads(prefix + "tintable_main" + open + flat, rotation, side));
		}

		// The descriptor must hold the kind's key with a "flat" or "normal" object inside it. If
		// either is missing, the next lookup throws inside the loader and getQuads returns an
		// empty list.
		JsonObject entry = descriptor.getAsJsonObject(look.kind.key).getAsJsonObject(look.flat ? "flat" : "normal");
		boolean hasCoreMaterial = false;
		boolean hasTrimMaterial = false;
		for (BarrelMaterial material : look.materials.keySet()) {
			hasCoreMaterial |= (material.getPart() == BarrelMaterial.Part.CORE);
			hasTrimMaterial |= (material.getPart() == BarrelMaterial.Part.TRIM);
		}
		Map<String, String> textures = getTextures(look, entry, side);
		// With no core or trim material set, the single "whole" model covers the barrel. Otherwise
		// core and trim are drawn separately: each is skipped when its tint part is present and no
		// material is assigned to that part, so the tinted layer shows there instead. For example,
		// with hasMain true and only a trim material, core is skipped and trim is drawn.
		if (!hasCoreMaterial && !hasTrimMaterial) {
			quads.addAll(materialQuads(entry.get("whole").getAsString(), textures, rotation, side));
		} else {
			if (!look.hasMain || hasCoreMaterial) {
				quads.addAll(materialQuads(entry.get("core").getAsString(), textures, rotation, side));
			}
			if (!look.hasAccent || hasTrimMaterial) {
				quads.addAll(materialQuads(entry.get("trim").getAsString(), textures, rotation, side));
			}
		}

		// Wood tier barrels never get a tier overlay, even when showTier is set.
		if (look.showTier && look.kind.tier != StorageTier.WOOD) {
			// Drops the last character of the tier's model prefix to form the part name, e.g. a
			// prefix "abc_" gives "abc". An empty prefix would throw here, which getQuads turns
			// into an empty list.
			String tierName = look.kind.tier.getModelPrefix().substring(0, look.kind.tier.getModelPrefix().length() - 1);
			quads.addAll(partQuads(prefix + "tier_" + tierName + flat, rotation, side));
		}
		// Packed and locked overlays exclude each other, and packed wins when both are set.
		if (look.packed) {
			quads.addAll(partQuads(prefix + "packed" + flat, rotation, side));
		} else if (look.locked) {
			quads.addAll(partQuads(prefix + "locked" + flat, rotation, side));
		}
		return ImmutableList.copyOf(quads);
	}

	private static List<BakedQuad> partQuads(String model, ModelRotation rotation, @Nullable EnumFacing side) {
		// Parts are baked without retexturing, so they use their own textures, resolved through
		// getSprite against the block atlas.
		IBakedModel baked = getModel(model).bake(rotation, DefaultVertexFormats.field_176599_b, BarrelMaterialModel::getSprite);
		return baked.func_188616_a(null, side, 0L);
	}

	private static List<BakedQuad> materialQuads(String model, Map<String, String> textures, ModelRotation rotation, @Nullable EnumFacing side) {
		// The retexture map replaces the material model's texture variables with the names from
		// getTextures before baking.
		IBakedModel baked = getModel(model).retexture(ImmutableMap.copyOf(textures)).bake(rotation, DefaultVertexFormats.field_176599_b, BarrelMaterialModel::getSprite);
		return baked.func_188616_a(null, side, 0L);
	}

	private static TextureAtlasSprite getSprite(ResourceLocation location) {
		return Minecraft.func_71410_x().func_147117_R().func_110572_b(location.toString());
	}

	// ---------------------------------------------------------------------------------------------
	// Texture evaluation
	// ---------------------------------------------------------------------------------------------

	/**
	 * Maps every material texture to the sprite of its block for the side being rendered, then fills the
	 * remaining textures from the barrel's wood (or the default wood when the descriptor doesn't list it).
	 */
	private static Map<String, String> getTextures(Look look, JsonObject entry, @Nullable EnumFacing side) {
		Map<String, String> textures = new HashMap<>();
		// Every material is sampled at one face that depends only on the rendered side and the
		// barrel's orientation, so a turned barrel shows each block's matching face.
		EnumFacing face = getMaterialFace(side, look.horizontal, look.vertical);
		// Material textures go in first; wood textures below use putIfAbsent, so a material always
		// overrides the wood texture of the same name.
		BarrelMaterials.uncompact(look.materials).forEach((material, name) -> textures.put(material.getName(), getMaterialSprite(name, face)));

		JsonObject woods = entry.getAsJsonObject("woods");
		// A wood not listed under "woods" falls back to the entry of WoodType.DEFAULT; if that is
		// missing too, the next line throws and the build fails.
		JsonObject woodTextures = woods.has(look.wood) ? woods.getAsJsonObject(look.wood) : woods.getAsJsonObject(WoodType.DEFAULT.func_176610_l());
		woodTextures.entrySet().forEach(e -> textures.putIfAbsent(e.getKey(), e.getValue().getAsString()));
		return textures;
	}

	/** Maps a rendered side back to the matching side of a north-facing, non-vertical barrel; unculled quads use north. */
	private static EnumFacing getMaterialFace(@Nullable EnumFacing side, EnumFacing horizontal, VerticalFacing vertical) {
		if (side == null) {
			return EnumFacing.NORTH;
		}
		// Finds the first BlockSide that maps to the rendered side under this orientation and
		// returns where that side lies on a north-facing, non-vertical barrel. If no BlockSide
		// matches, the side is used unchanged.
		for (BlockSide blockSide : BlockSide.values()) {
			if (blockSide.toDirection(horizontal, vertical) == side) {
				return blockSide.toDirection(EnumFacing.NORTH, VerticalFacing.NO);
			}
		}
		return side;
	}

	private static String getMaterialSprite(String materialName, EnumFacing face) {
		try {
			// If a material's state is unknown, "missingno" is cached for a minute. A throw inside
			// the loader is not cached and also yields "missingno".
			return SPRITES.get(materialName + "|" + face, () -> {
				IBlockState state = BarrelMaterials.getState(materialName);
				if (state == null) {
					return "missingno";
				}
				IBakedModel model = Minecraft.func_71410_x().func_175602_ab().func_184389_a(state);
				List<BakedQuad> culled = model.func_188616_a(state, face, 0L);
				// Sprites are searched in order: first the culled quad on that face, then a
				// general quad whose face matches, then any general quad, then the model's
				// particle sprite.
				if (!culled.isEmpty()) {
					return culled.get(0).func_187508_a().func_94215_i();
				}
				List<BakedQuad> general = model.func_188616_a(state, null, 0L);
				for (BakedQuad quad : general) {
					if (quad.func_178210_d() == face) {
						return quad.func_187508_a().func_94215_i();
					}
				}
				return general.isEmpty() ? model.func_177554_e().func_94215_i() : general.get(0).func_187508_a().func_94215_i();
			});
		} catch (ExecutionException | RuntimeException e) {
			return "missingno";
		}
	}

	// ---------------------------------------------------------------------------------------------
	// Baked models
	// ---------------------------------------------------------------------------------------------

	@Nullable
	private static TextureAtlasSprite getMaterialParticle(Map<BarrelMaterial, String> materials) {
		// Walks the materials in PARTICLE_MATERIALS order and returns the particle sprite of the
		// first one whose state resolves, or null so the caller falls back.
		for (BarrelMaterial material : PARTICLE_MATERIALS) {
			if (materials.containsKey(material)) {
				IBlockState state = BarrelMaterials.getState(materials.get(material));
				if (state != null) {
					return Minecraft.func_71410_x().func_175602_ab().func_184389_a(state).func_177554_e();
				}
			}
		}
		return null;
	}

	/** Wraps a barrel kind's block model; states with materials render through the code-built quads. */
	private static final class BlockModel implements IBakedModel {

		private final IBakedModel original;
		private final Kind kind;

		BlockModel(IBakedModel original, Kind kind) {
			this.original = original;
			this.kind = kind;
		}

		@Override
		@Nonnull
		public List<BakedQuad> func_188616_a(@Nullable IBlockState state, @Nullable EnumFacing side, long rand) {
			// A null or non-extended state gives null materials, so the state falls through to the
			// original model.
			Map<BarrelMaterial, String> materials = state instanceof IExtendedBlockState ? ((IExtendedBlockState) state).getValue(BarrelBlock.MATERIALS) : null;
			if (materials == null || materials.isEmpty() || !(state.func_177230_c() instanceof StorageBlockBase)) {
				return original.func_188616_a(state, side, rand);
			}
			StorageBlockBase block = (StorageBlockBase) state.func_177230_c();
			EnumFacing horizontal = block.getHorizontalDirection(state);
			VerticalFacing vertical = block.getVerticalFacing(state);
			// Limited barrels derive their angles from the horizontal and vertical properties; all
			// other barrels look them up by the full facing in BARREL_ROTATIONS.
			int[] rotation = kind.limited ? limitedRotation(horizontal, vertical) : BARREL_ROTATIONS.get(block.getFacing(state));
			TintMode tint = state.func_177229_b(BarrelBlock.TINT);
			// The tint mode splits into two flags: MAIN or BOTH sets hasMain, ACCENT or BOTH sets
			// hasAccent. open is forced false for limited barrels.
			Look look = new Look(kind, materials, state.func_177229_b(BarrelBlock.WOOD).func_176610_l(), state.func_177229_b(BarrelBlock.FLAT_TOP), !kind.limited && state.func_177229_b(BarrelBlock.OPEN), tint == TintMode.MAIN || tint == TintMode.BOTH, tint == TintMode.ACCENT || tint == TintMode.BOTH, state.func_177229_b(BarrelBlock.SHOW_TIER), state.func_177229_b(BarrelBlock.PACKED), state.func_177229_b(BarrelBlock.LOCKED), horizontal, vertical, rotation);
			return BarrelMaterialModel.getQuads(look, side);
		}

		/** Limited barrels are rotated by their horizontal and vertical properties. */
		private static int[] limitedRotation(EnumFacing horizontal, VerticalFacing vertical) {
			// The horizontal facing gives the second angle, e.g. WEST gives 90 and SOUTH falls to
			// 0. The vertical facing gives the first, e.g. NO gives 270, so WEST with NO returns
			// {270, 90}.
			int y = horizontal == EnumFacing.EAST ? 270 : (horizontal == EnumFacing.NORTH ? 180 : (horizontal == EnumFacing.WEST ? 90 : 0));
			int x = vertical == VerticalFacing.NO ? 270 : (vertical == VerticalFacing.DOWN ? 180 : 0);
			return new int[]{x, y};
		}

		@Override
		public boolean func_177555_b() {
			return original.func_177555_b();
		}

		@Override
		public boolean func_177556_c() {
			return original.func_177556_c();
		}

		@Override
		public boolean func_188618_c() {
			return false;
		}

		@Override
		@Nonnull
		public TextureAtlasSprite func_177554_e() {
			return original.func_177554_e();
		}

		@Override
		@Nonnull
		public ItemCameraTransforms func_177552_f() {
			return original.func_177552_f();
		}

		@Override
		@Nonnull
		public ItemOverrideList func_188617_f() {
			return original.func_188617_f();
		}
	}

	/**
	 * The item model: renders as the reference barrel and hands out a cached per-stack model for barrel
	 * stacks that carry materials, built with the same pipeline at default orientation.
	 */
	private static final class ItemModel implements IBakedModel {

		private final IBakedModel reference;
		/**
		 * Per-stack models keyed by item registry name plus the stack's NBT string ("null" when
		 * absent). At most 256 are kept, and each expires 5 minutes after its last access.
		 */
		private final Cache<String, IBakedModel> perStack = CacheBuilder.newBuilder().maximumSize(256).expireAfterAccess(5, TimeUnit.MINUTES).build();

		private final ItemOverrideList overrides = new ItemOverrideList(Collections.emptyList()) {
			@Override
			@Nonnull
			public IBakedModel handleItemState(@Nonnull IBakedModel model, @Nonnull ItemStack stack, @Nullable World world, @Nullable EntityLivingBase entity) {
				// Stacks of non-barrel items, and barrel stacks without materials, render as the
				// reference model.
				Kind kind = Kind.of(Block.func_149634_a(stack.func_77973_b()));
				Map<BarrelMaterial, String> materials = BarrelMaterials.get(stack);
				if (kind == null || materials.isEmpty()) {
					return reference;
				}
				try {
					// Equal NBT reuses one StackModel, so a change in any tag, even one that
					// doesn't alter the look, builds a new entry.
					return perStack.get(stack.func_77973_b().getRegistryName() + "" + stack.func_77978_p(), () -> new StackModel(reference, stackLook(kind, stack, materials)));
				} catch (ExecutionException e) {
					return reference;
				}
			}
		};

		ItemModel(IBakedModel reference) {
			this.reference = reference;
		}

		private static Look stackLook(Kind kind, ItemStack stack, Map<BarrelMaterial, String> materials) {
			WoodType wood = StorageItemData.getWoodType(stack);
			NBTFlags flags = new NBTFlags(stack);
			// Stacks render closed, unlocked and facing NORTH with vertical UP at angles {0, 0}.
			// Tint parts appear only when the stack's main or accent colour is not -1.
			return new Look(kind, materials, (wood != null ? wood : WoodType.DEFAULT).func_176610_l(), StorageItemData.isFlatTop(stack), false, StorageItemData.getMainColor(stack) != -1, StorageItemData.getAccentColor(stack) != -1, flags.showTier, flags.packed, false, EnumFacing.NORTH, VerticalFacing.UP, new int[]{0, 0});
		}

		@Override
		@Nonnull
		public List<BakedQuad> func_188616_a(@Nullable IBlockState state, @Nullable EnumFacing side, long rand) {
			// Called without dispatch, the item model draws the reference barrel; stack-specific
			// quads come only through the overrides.
			return reference.func_188616_a(state, side, rand);
		}

		@Override
		public boolean func_177555_b() {
			return reference.func_177555_b();
		}

		@Override
		public boolean func_177556_c() {
			return reference.func_177556_c();
		}

		@Override
		public boolean func_188618_c() {
			return false;
		}

		@Override
		@Nonnull
		public TextureAtlasSprite func_177554_e() {
			return reference.func_177554_e();
		}

		@Override
		@Nonnull
		public ItemCameraTransforms func_177552_f() {
			return reference.func_177552_f();
		}

		@Override
		@Nonnull
		public ItemOverrideList func_188617_f() {
			return overrides;
		}
	}

	/**
	 * The per-stack model handed out by the item dispatcher: quads from the stack's look, particle from its
	 * materials, and the reference barrel's transforms.
	 */
	private static final class StackModel implements IBakedModel {

		private final IBakedModel reference;
		private final Look look;

		StackModel(IBakedModel reference, Look look) {
			this.reference = reference;
			this.look = look;
		}

		@Override
		@Nonnull
		public List<BakedQuad> func_188616_a(@Nullable IBlockState state, @Nullable EnumFacing side, long rand) {
			// Delegates to the shared cache, so stacks and placed barrels with the same Look key
			// reuse one quad list.
			return BarrelMaterialModel.getQuads(look, side);
		}

		@Override
		public boolean func_177555_b() {
			return true;
		}

		@Override
		public boolean func_177556_c() {
			return true;
		}

		@Override
		public boolean func_188618_c() {
			return false;
		}

		@Override
		@Nonnull
		public TextureAtlasSprite func_177554_e() {
			// The particle comes from the materials when one resolves, otherwise from the
			// reference barrel.
			TextureAtlasSprite particle = getMaterialParticle(look.materials);
			return particle != null ? particle : reference.func_177554_e();
		}

		@Override
		@Nonnull
		public ItemCameraTransforms func_177552_f() {
			return reference.func_177552_f();
		}

		@Override
		@Nonnull
		public ItemOverrideList func_188617_f() {
			// Returns the empty override list, so a per-stack model is never dispatched again.
			return ItemOverrideList.field_188022_a;
		}

		@Override
		@Nonnull
		public Pair<? extends IBakedModel, Matrix4f> handlePerspective(@Nonnull ItemCameraTransforms.TransformType type) {
			// Keeps this model for rendering but applies the reference barrel's transform matrix
			// for each camera type.
			return Pair.of(this, reference.handlePerspective(type).getRight());
		}
	}

	private static final class NBTFlags {

		final boolean showTier;
		final boolean packed;

		NBTFlags(ItemStack stack) {
			NBTTagCompound tag = stack.func_77978_p();
			// Packed defaults to false when the stack has no tag.
			packed = tag != null && tag.func_74767_n("packed");
			// showTier defaults to true: false only when the tag exists, holds the key and the key
			// reads false.
			showTier = tag == null || !tag.func_74764_b("showTier") || tag.func_74767_n("showTier");
		}
	}
}
