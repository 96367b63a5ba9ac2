/*
 * Derives display values from one store item, returning null whenever a needed part (design,
 * variant list or selected variant) is absent instead of failing. Photos pair the selected
 * variant's sides with the design's settings. The two price getters read from different sources:
 * the first listed variant and the selected variant.
 */
package com.talroza.app.entities.store.wrappers;

import com.talroza.app.entities.settings.Settings;
import com.talroza.app.entities.store.StoreItem;
import com.talroza.app.entities.store.StoreItemPhotos;
import com.talroza.app.entities.store.StoreSide;
import com.talroza.app.entities.store.StoreVariant;

import java.util.List;

public class StoreItemWrapper {

	private StoreItem storeItem;

	public StoreItemWrapper(StoreItem storeItem) {
		this.storeItem = storeItem;
	}

	/**
	 * Returns null only when there is no selected variant; a missing design still yields photos,
	 * just with null settings.
	 */
	public StoreItemPhotos getStoreItemPhotos() {
		List<StoreSide> sides = getStoreSides();

		if (sides == null) {
			return null;
		}

		StoreItemPhotos storeItemPhotos = new StoreItemPhotos();
		storeItemPhotos.setSettings(getSettings());
		storeItemPhotos.setStoreSides(sides);
		return storeItemPhotos;
	}

	public String getDesignIdAsString() {
		StoreItem.Design design = storeItem.getDesign();
		if (design == null) {
			return null;
		}
		return String.valueOf(design.getId());
	}

	/**
	 * Takes the price of the first variant in list order, not the selected one; a null or empty
	 * variant list gives null.
	 */
	public Integer getPrice() {
		List<StoreVariant> variants = storeItem.getVariants();
		if (variants == null || variants.isEmpty()) {
			return null;
		}
		return variants.get(0).getPrice();
	}

	public Integer getSelectedVariantPrice() {
		StoreVariant selectedVariant = storeItem.getSelectedVariant();
		if (selectedVariant == null) {
			return null;
		}

		return selectedVariant.getPrice();
	}

	private Settings getSettings() {
		StoreItem.Design design = storeItem.getDesign();
		if (design == null) {
			return null;
		}
		return design.getSettings();
	}

	private List<StoreSide> getStoreSides() {
		StoreVariant selectedVariant = storeItem.getSelectedVariant();
		if (selectedVariant == null) {
			return null;
		}

		return selectedVariant.getSides();
	}
}
