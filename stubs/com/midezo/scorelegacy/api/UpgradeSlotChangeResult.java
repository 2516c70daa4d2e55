// Replacement for the absent library mod com.midezo.scorelegacy: outcome of an upgrade slot change check.
package com.midezo.scorelegacy.api;

import java.util.Collections;
import java.util.Set;

public class UpgradeSlotChangeResult {
    public static final UpgradeSlotChangeResult SUCCESS = new UpgradeSlotChangeResult(true, "", Collections.emptySet(), Collections.emptySet());

    private final boolean successful;
    private final String errorKey;
    private final Set<Integer> errorUpgradeSlots;
    private final Set<Integer> errorInventorySlots;
    private final Object[] errorParams;

    private UpgradeSlotChangeResult(boolean successful, String errorKey, Set<Integer> errorUpgradeSlots, Set<Integer> errorInventorySlots, Object... errorParams) {
        this.successful = successful;
        this.errorKey = errorKey;
        this.errorUpgradeSlots = errorUpgradeSlots;
        this.errorInventorySlots = errorInventorySlots;
        this.errorParams = errorParams;
    }

    public static UpgradeSlotChangeResult fail(String errorKey, Set<Integer> errorUpgradeSlots, Set<Integer> errorInventorySlots, Object... errorParams) {
        return new UpgradeSlotChangeResult(false, errorKey, errorUpgradeSlots, errorInventorySlots, errorParams);
    }

    public boolean isSuccessful() {
        return successful;
    }

    public String getErrorKey() {
        return errorKey;
    }

    public Object[] getErrorParams() {
        return errorParams;
    }
}
