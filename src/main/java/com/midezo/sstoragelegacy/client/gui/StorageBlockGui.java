/*
 * Screen for a storage block that adds nothing to the shared storage screen base.
 */
package com.midezo.sstoragelegacy.client.gui;

import com.midezo.scorelegacy.client.gui.StorageScreenBase;
import com.midezo.sstoragelegacy.common.gui.StorageBlockContainer;

public class StorageBlockGui extends StorageScreenBase {
	public StorageBlockGui(StorageBlockContainer container) {
		super(container);
	}
}
