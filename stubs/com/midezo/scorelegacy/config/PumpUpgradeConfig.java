// Replacement for the absent library mod com.midezo.scorelegacy: config of a pump upgrade (no options used here).
package com.midezo.scorelegacy.config;

public class PumpUpgradeConfig {
}
