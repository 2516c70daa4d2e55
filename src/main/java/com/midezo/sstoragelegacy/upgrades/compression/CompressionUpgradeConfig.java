/*
 * Holds the compression upgrade's settings: how many slots one compress and decompress chain may
 * join, and extra decompression rules written as text.
 */
package com.midezo.sstoragelegacy.upgrades.compression;

import net.minecraftforge.common.config.Config;

/**
 * Both fields are read on each use, so a config change applies to parts built afterwards.
 */
public class CompressionUpgradeConfig {
    /**
     * Defaults to 5; the config range keeps the value between 1 and 20.
     */
    @Config.Comment("Maximum number of slots the compression upgrade joins into one compress / decompress chain")
    @Config.RangeInt(min = 1, max = 20)
    public int maxNumberOfSlots = 5;

    /**
     * An entry gives a source item, optional metadata, a count and a result. So plain prismarine
     * breaks into 4 shards, while prismarine with metadata 1 breaks into 9.
     */
    @Config.Comment({"Items that decompress although no recipe crafts them back, in format \"modid:from[:meta]=Nxmodid:to[:meta]\"",
            "where N is 4 or 9, e.g. \"minecraft:glowstone=4xminecraft:glowstone_dust\". Unknown items are skipped."})
    public String[] additionalDecompressibleItems = {"minecraft:glowstone=4xminecraft:glowstone_dust",
            "minecraft:quartz_block=4xminecraft:quartz", "minecraft:clay=4xminecraft:clay_ball",
            "minecraft:snow=4xminecraft:snowball", "minecraft:brick_block=4xminecraft:brick",
            "minecraft:nether_brick=4xminecraft:netherbrick", "minecraft:magma=4xminecraft:magma_cream",
            "minecraft:prismarine=4xminecraft:prismarine_shard", "minecraft:prismarine:1=9xminecraft:prismarine_shard"};
}
