// Replacement for the absent library mod com.midezo.scorelegacy: an upgrade that takes over a range of inventory slots.
package com.midezo.scorelegacy.api;

import com.midezo.scorelegacy.inventory.IInventoryPart;
import com.midezo.scorelegacy.inventory.InventoryHandler;

import java.util.List;

import javax.annotation.Nullable;

public interface IInventoryPartUpgrade {
    @Nullable
    IInventoryPart getInventoryPart(InventoryHandler inventoryHandler, List<IInventoryPart> takenParts);
}
