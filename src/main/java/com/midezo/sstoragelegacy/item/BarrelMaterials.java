/*
 * Keeps a map from barrel material slot to block name in a "materials" sub-tag of a stack's NBT,
 * and converts between stacks and those block names. read and write work on a tag, and get, set
 * and remove apply them to a stack. An empty map is stored as no sub-tag at all. uncompact spreads
 * parent entries onto their children, and compact folds children that share one block back into
 * the parent. A material name is a registry name, with "@meta" added for non-zero metadata:
 * getMaterialName builds one from a stack, and getState and getStack parse one back.
 */
package com.midezo.sstoragelegacy.item;

import com.midezo.sstoragelegacy.block.BarrelMaterial;
import com.midezo.sstoragelegacy.block.StorageBlockBase;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumBlockRenderType;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;

public final class BarrelMaterials
{
	
	public static final String MATERIALS_TAG = "materials";
	
	private BarrelMaterials()
	{
	}
	
	public static Map<BarrelMaterial, String> read(@Nullable NBTTagCompound tag)
	{
		if (tag == null || !tag.func_74764_b(MATERIALS_TAG))
		{
			// The empty map returned here cannot be modified, so callers must copy it before
			// adding entries.
			return Collections.emptyMap();
		}
		NBTTagCompound materialsTag = tag.func_74775_l(MATERIALS_TAG);
		Map<BarrelMaterial, String> materials = new EnumMap<>(BarrelMaterial.class);
		for (String key : materialsTag.func_150296_c())
		{
			// Keys that name no known material are skipped.
			BarrelMaterial material = BarrelMaterial.fromName(key);
			if (material != null)
			{
				materials.put(material, materialsTag.func_74779_i(key));
			}
		}
		return materials;
	}
	
	public static void write(NBTTagCompound tag, Map<BarrelMaterial, String> materials)
	{
		// An empty map removes the sub-tag instead of writing an empty compound.
		if (materials.isEmpty())
		{
			tag.func_82580_o(MATERIALS_TAG);
			return;
		}
		NBTTagCompound materialsTag = new NBTTagCompound();
		materials.forEach((material, block) -> materialsTag.func_74778_a(material.getName(), block));
		tag.func_74782_a(MATERIALS_TAG, materialsTag);
	}
	
	public static Map<BarrelMaterial, String> get(ItemStack stack)
	{
		return read(stack.func_77978_p());
	}
	
	public static void set(ItemStack stack, Map<BarrelMaterial, String> materials)
	{
		if (materials.isEmpty())
		{
			remove(stack);
			return;
		}
		// Creates the stack's tag first so write has a compound to put the sub-tag in.
		if (!stack.func_77942_o())
		{
			stack.func_77982_d(new NBTTagCompound());
		}
		write(stack.func_77978_p(), materials);
	}
	
	public static void remove(ItemStack stack)
	{
		if (stack.func_77978_p() != null)
		{
			stack.func_77978_p().func_82580_o(MATERIALS_TAG);
			// If the materials were the only data, the tag is dropped entirely, so the stack ends
			// with no tag at all.
			if (stack.func_77978_p().func_82582_d())
			{
				stack.func_77982_d(null);
			}
		}
	}
	
	public static Map<BarrelMaterial, String> uncompact(Map<BarrelMaterial, String> materials)
	{
		Map<BarrelMaterial, String> leaves = new EnumMap<>(BarrelMaterial.class);
		// Each entry is copied to every child of its material. When two entries share a child, the
		// one visited later wins.
		materials.forEach((material, block) ->
		{
			for (BarrelMaterial child : material.getChildren())
			{
				leaves.put(child, block);
			}
		});
		return leaves;
	}
	
	public static Map<BarrelMaterial, String> compact(Map<BarrelMaterial, String> leaves)
	{
		Map<BarrelMaterial, String> materials = new EnumMap<>(BarrelMaterial.class);
		materials.putAll(leaves);
		// Goes through materials in enum order, and merged entries stay in the map for the rest of
		// the loop.
		for (BarrelMaterial material : BarrelMaterial.values())
		{
			if (material.isLeaf())
			{
				continue;
			}
			// Replace the children with their parent when all of them share one block
			String shared = null;
			boolean same = true;
			for (BarrelMaterial child : material.getChildren())
			{
				String block = materials.get(child);
				if (block == null || (shared != null && !shared.equals(block)))
				{
					same = false;
					break;
				}
				shared = block;
			}
			// The shared != null check stops a material with no children from being added with a
			// null block. Example: two children both set to "minecraft:stone" become one parent
			// entry; a missing child or one set to "minecraft:dirt" leaves them all as they are.
			if (same && shared != null)
			{
				for (BarrelMaterial child : material.getChildren())
				{
					materials.remove(child);
				}
				materials.put(material, shared);
			}
		}
		return materials;
	}
	
	/**
	 * Changes the map in place. Each missing leaf copies the block of the first listed source that
	 * has one. Because leaves are visited in enum order, a leaf filled earlier can act as the
	 * source for a later one.
	 */
	public static void fillEmptyFromDefaults(Map<BarrelMaterial, String> leaves)
	{
		for (BarrelMaterial material : BarrelMaterial.values())
		{
			if (!material.isLeaf() || leaves.containsKey(material))
			{
				continue;
			}
			for (BarrelMaterial source : BarrelMaterial.getFillFromDefaults(material))
			{
				if (leaves.containsKey(source))
				{
					leaves.put(material, leaves.get(source));
					break;
				}
			}
		}
	}
	
	public static void removeCoveredTints(ItemStack stack, Map<BarrelMaterial, String> materials)
	{
		// A main color is cleared when ALL or ALL_BUT_TRIM has a block; the accent color is
		// cleared when ALL or ALL_TRIM has one.
		if (StorageItemData.getMainColor(stack) != StorageItemData.NO_COLOR
				&& (materials.containsKey(BarrelMaterial.ALL) || materials.containsKey(BarrelMaterial.ALL_BUT_TRIM)))
		{
			StorageItemData.setMainColor(stack, StorageItemData.NO_COLOR);
		}
		if (StorageItemData.getAccentColor(stack) != StorageItemData.NO_COLOR
				&& (materials.containsKey(BarrelMaterial.ALL) || materials.containsKey(BarrelMaterial.ALL_TRIM)))
		{
			StorageItemData.setAccentColor(stack, StorageItemData.NO_COLOR);
		}
	}
	
	@Nullable
	public static String getMaterialName(ItemStack stack)
	{
		if (!(stack.func_77973_b() instanceof ItemBlock))
		{
			return null;
		}
		Block block = ((ItemBlock) stack.func_77973_b()).func_179223_d();
		// Storage blocks themselves and unregistered blocks cannot be used as a material.
		if (block instanceof StorageBlockBase || block.getRegistryName() == null)
		{
			return null;
		}
		// Turns the stack's damage into block metadata through the item, then into the state that
		// is checked below.
		int meta = stack.func_77973_b().func_77647_b(stack.func_77960_j());
		IBlockState state = block.func_176203_a(meta);
		// Only plain model blocks with a full-cube shape and no tile entity are accepted.
		if (!isFullBlockShape(state)
				|| state.func_185901_i() != EnumBlockRenderType.MODEL
				|| block.hasTileEntity(state))
		{
			return null;
		}
		// Registry name, with "@meta" appended for non-zero metadata
		return meta == 0 ? block.getRegistryName().toString() : block.getRegistryName() + "@" + meta;
	}
	
	private static boolean isFullBlockShape(IBlockState state)
	{
		try
		{
			// Asks for the bounds with a null world at the origin and compares them to the
			// full-block box.
			return Block.field_185505_j.equals(state.func_185900_c(null, BlockPos.field_177992_a));
		}
		catch (RuntimeException e)
		{
			// Some blocks need a real world to compute their bounds
			return state.func_185917_h();
		}
	}
	
	@Nullable
	public static IBlockState getState(String materialName)
	{
		// Uses the last '@', so "mod:block@3" splits into the name "mod:block" and the meta 3.
		int at = materialName.lastIndexOf('@');
		String name = at < 0 ? materialName : materialName.substring(0, at);
		// An unregistered name gives null instead of a fallback block.
		Block block = Block.field_149771_c.func_148741_d(new ResourceLocation(name))
				? Block.field_149771_c.func_82594_a(new ResourceLocation(name))
				: null;
		if (block == null)
		{
			return null;
		}
		int meta = 0;
		if (at >= 0)
		{
			try
			{
				meta = Integer.parseInt(materialName.substring(at + 1));
			}
			catch (NumberFormatException e)
			{
				// Text after '@' that is not a number, as in "mod:block@x", falls back to meta 0.
				meta = 0;
			}
		}
		return block.func_176203_a(meta);
	}
	
	public static ItemStack getStack(String materialName)
	{
		IBlockState state = getState(materialName);
		if (state == null)
		{
			// An unknown name gives the empty stack, never null.
			return ItemStack.field_190927_a;
		}
		int at = materialName.lastIndexOf('@');
		// With '@' present, the stack's meta is read back from the parsed state, not from the
		// text.
		int meta = at < 0 ? 0 : state.func_177230_c().func_176201_c(state);
		return new ItemStack(state.func_177230_c(), 1, meta);
	}
}
