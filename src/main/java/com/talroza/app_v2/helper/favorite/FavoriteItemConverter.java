/*
 * Builds FavoriteItem values from a stored favorite record, a constructor product, a short store
 * item, or a store item with a chosen variant. Each overload derives a string item id and a
 * category id. It wraps a catalog type in FavoriteItemAttributes, adding size and color aliases
 * when the source has them. The class holds no state and cannot be instantiated, so all work goes
 * through the static methods.
 */
package com.talroza.app_v2.helper.favorite;

import com.talroza.app.constructor.cart.ConstructorProduct;
import com.talroza.app.entities.store.ShortItem;
import com.talroza.app.entities.store.StoreItem;
import com.talroza.app.entities.store.StoreVariant;
import com.talroza.app.realm.realm_objects.FavoriteItemRealm;
import com.talroza.app_v2.entities.favorite.FavoriteItem;
import com.talroza.app_v2.entities.favorite.FavoriteItemAttributes;

public final class FavoriteItemConverter {

    private FavoriteItemConverter(){
    }

    public static FavoriteItem convertToFavoriteItem(FavoriteItemRealm from){
        FavoriteItemAttributes attributes = new FavoriteItemAttributes("p");
        // The stored id packs the category and the item id around the first underscore: "12_345"
        // gives category "12" and id "345", and "12_34_5" gives "12" and "34_5". With no
        // underscore, indexOf returns -1 and substring(0, -1) throws
        // StringIndexOutOfBoundsException.
        String originalString = from.getItem_id();
        int underlineIndex = originalString.indexOf("_");
        String categoryId = originalString.substring(0, underlineIndex);
        String id = originalString.substring(underlineIndex + 1);
        return new FavoriteItem(id, categoryId, attributes);
    }

    public static FavoriteItem convertToFavoriteItem(ConstructorProduct from) {
        String id = String.valueOf(from.getDesign());
        String catalogType = "c";
        String size = from.getAliasSize();
        String color = from.getAliasColor();
        FavoriteItemAttributes attributes = new FavoriteItemAttributes(catalogType, size, color);

        String categoryId = from.getProductType();

        return new FavoriteItem(categoryId, id, attributes);
    }

    public static FavoriteItem convertToFavoriteItem(ShortItem item) {
        String catalogType = "p";
        FavoriteItemAttributes attributes = new FavoriteItemAttributes(catalogType);
        String id = String.valueOf(item.getDesignId());
        String categoryId = item.getCategory().getId();
        return new FavoriteItem(categoryId, id, attributes);
    }

    public static FavoriteItem convertToFavoriteItem(StoreItem item, StoreVariant variant) {
        String catalogType = "p";
        String size = variant.getSize().getAlias();
        String color = variant.getColor().getAlias();
        FavoriteItemAttributes attributes = new FavoriteItemAttributes(catalogType, size, color);
        String id = String.valueOf(item.getDesign().getId());
        // Only the first category is used; an empty category list makes get(0) throw
        // IndexOutOfBoundsException.
        String categoryId = item.getCategories().get(0).getId();
        return new FavoriteItem(categoryId, id, attributes);
    }
}
