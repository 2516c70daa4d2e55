package com.midezo.sstoragelegacy.config;

import com.midezo.scorelegacy.api.UpgradeGroup;
import com.midezo.scorelegacy.api.UpgradeLimits;
import com.midezo.sstoragelegacy.ModConfig;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.util.ResourceLocation;

/**
 * Reads {@code ModConfig.upgrades.maxUpgradesPerStorage}, parses the list into a cached
 * lookup map, and exposes it as an {@link UpgradeLimits.IUpgradeCountLimitConfig}.
 *
 * <p>Entry format (pipe-separated): {@code "storageType|name|maxCount"}, where name is either
 * an upgrade's path in this mod's namespace or an upgrade group name. Entries that don't have
 * three parts or whose count isn't a number are skipped.
 */
public final class UpgradeLimitsConfig implements UpgradeLimits.IUpgradeCountLimitConfig
{
    public static final UpgradeLimitsConfig INSTANCE = new UpgradeLimitsConfig();

    /**
     * Null means the list has not been parsed since startup or the last clearCache.
     */
    @Nullable private static Map<String, Map<String, Integer>> limits = null;

    private UpgradeLimitsConfig() { }

    /** Reset cached limits so they are parsed again on next use. */
    public static void clearCache() { limits = null; }

    @Override
    public int getMaxUpgradesPerStorage(String storageType, @Nullable ResourceLocation upgradeName)
    {
        // Upgrades outside the "sstoragelegacy" namespace, and null names, are never limited.
        if (upgradeName == null || !"sstoragelegacy".equals(upgradeName.func_110624_b()))
            return Integer.MAX_VALUE;
        // Unknown storage types and unlisted names fall back to Integer.MAX_VALUE, meaning no
        // limit.
        return getLimits()
            .getOrDefault(storageType, new HashMap<>())
            .getOrDefault(upgradeName.func_110623_a(), Integer.MAX_VALUE);
    }

    @Override
    public int getMaxUpgradesInGroupPerStorage(String storageType, UpgradeGroup group)
    {
        // Group names and upgrade paths share one map per storage type, so a group and an upgrade
        // with the same name read the same entry.
        return getLimits()
            .getOrDefault(storageType, new HashMap<>())
            .getOrDefault(group.getName(), Integer.MAX_VALUE);
    }

    private static Map<String, Map<String, Integer>> getLimits()
    {
        if (limits == null)
        {
            Map<String, Map<String, Integer>> parsed = new HashMap<>();
            for (String entry : ModConfig.upgrades.maxUpgradesPerStorage)
            {
                // Only the whole entry is trimmed, not each part. For example, "type|name|3" gives
                // 3 for ("type", "name"). A repeated pair keeps the later count.
                String[] parts = entry.trim().split("\\|");
                if (parts.length == 3)
                {
                    try
                    {
                        parsed.computeIfAbsent(parts[0], k -> new HashMap<>())
                            .put(parts[1], Integer.parseInt(parts[2]));
                    }
                    catch (NumberFormatException ignored) {}
                }
            }
            // Assigned only after the whole list is parsed, so it is never left half-filled.
            limits = parsed;
        }
        return limits;
    }
}
