/*
 * Holds a full store item as read by Gson: id, title, design, category and tag lists, and external
 * attributes under "external_attributes". It also holds its variants, which it hands to its Item
 * superclass through getVariants. selectedVariant keeps whichever variant a caller sets through
 * setSelectedVariant.
 */
package com.talroza.app.entities.store;

import com.google.gson.annotations.SerializedName;
import com.talroza.app.entities.Item;
import com.talroza.app.entities.settings.Settings;

import java.io.Serializable;
import java.util.List;

public class StoreItem extends Item<StoreVariant> implements Serializable {
    /**
     * A fixed serialVersionUID keeps the computed value from changing with the class. Serialized
     * copies still load after compatible edits.
     */
    private static final long serialVersionUID = 0L;

    private String id;
    private String title;
    private Design design;
    private List<ItemTag> categories;
    private List<ItemTag> tags;

    @SerializedName("external_attributes")
    private List<ExternalAttribute> externalAttributes;

    private List<StoreVariant> variants;

    private StoreVariant selectedVariant;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public Design getDesign() {
        return design;
    }

    public List<ItemTag> getCategories() {
        return categories;
    }

    public List<ItemTag> getTags() {
        return tags;
    }

    public List<ExternalAttribute> getExternalAttributes() {
        return externalAttributes;
    }

    @Override
    public List<StoreVariant> getVariants() {
        return variants;
    }

    public StoreVariant getSelectedVariant() {
        return selectedVariant;
    }

    public void setSelectedVariant(StoreVariant selectedVariant) {
        this.selectedVariant = selectedVariant;
    }

    /**
     * The item's design: numeric id, alias, preview link, and the flags Gson reads from key
     * "flags" into Settings. It is Serializable so that a StoreItem holding it can be serialized.
     */
    public static class Design implements Serializable {
        private static final long serialVersionUID = 0L;

        private int id;
        private String alias;
        private String preview;
        @SerializedName("flags")
        private Settings settings;

        public int getId() {
            return id;
        }

        public String getAlias() {
            return alias;
        }

        public String getPreview() {
            return preview;
        }

        public Settings getSettings() {
            return settings;
        }
    }
}
