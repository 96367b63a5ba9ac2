/*
 * Holds two boolean switches that callers set and read through plain accessors to pick between
 * catalog behaviors; both start false.
 */
package com.talroza.app.entities;

public class ABTest {
	private boolean isNewCatalogEnabled = false;
	private boolean isCatalogItemsRequestV2Enabled = false;

	public void setNewCatalogEnabled(boolean isNewCatalogEnabled) {
		this.isNewCatalogEnabled = isNewCatalogEnabled;
	}

	public boolean isNewCatalogEnabled() {
		return isNewCatalogEnabled;
	}

	/**
	 * Stays false until setCatalogItemsRequestV2Enabled is called.
	 */
	public boolean isCatalogItemsRequestV2Enabled() {
		return isCatalogItemsRequestV2Enabled;
	}

	public void setCatalogItemsRequestV2Enabled(boolean catalogItemsRequestV2Enabled) {
		isCatalogItemsRequestV2Enabled = catalogItemsRequestV2Enabled;
	}
}
