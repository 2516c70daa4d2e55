// Replacement for the absent library mod com.midezo.scorelegacy: mod container.
package com.midezo.scorelegacy;

import net.minecraftforge.fml.common.Mod;

@Mod(modid = "scorelegacy", name = "Score Legacy", version = "1.1.0")
public class ScoreLegacyMod {
}
