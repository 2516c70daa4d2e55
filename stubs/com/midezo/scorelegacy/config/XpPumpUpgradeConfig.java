// Replacement for the absent library mod com.midezo.scorelegacy: config of an experience pump upgrade (no options used here).
package com.midezo.scorelegacy.config;

public class XpPumpUpgradeConfig {
}
