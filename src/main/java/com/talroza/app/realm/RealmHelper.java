/*
 * Persists and reads the app's local Realm data: constructor orders and cart items, temporary
 * orders, tag filters, request timestamps, the product catalog and reference tables, cached file
 * paths for layers, patterns and images, viewed items and links. Each public method works through
 * the default Realm instance, opened and closed within the call, and does its writes inside one
 * transaction, so callers never hold an open Realm. Objects handed back are detached with
 * copyFromRealm first, because managed objects can no longer be read once the instance is closed.
 * Deleting orders and cart items walks the nested objects by hand and removes children before
 * parents, and the clear methods wipe whole classes through one shared helper.
 */
package com.talroza.app.realm;

import com.talroza.app.Utils;
import com.talroza.app.constructor.FilesHelper;
import com.talroza.app.constructor.cart.ConstructorProduct;
import com.talroza.app.constructor.cart.ElementLayers;
import com.talroza.app.constructor.cart.MagnifierParams;
import com.talroza.app.constructor.cart.Pattern;
import com.talroza.app.constructor.cart.TempOrder;
import com.talroza.app.constructor.objects.SavingLayers;
import com.talroza.app.data.DataHolder;
import com.talroza.app.entities.designer.DesignerGroup;
import com.talroza.app.entities.designer.DesignerItem;
import com.talroza.app.entities.designer.ProductsData;
import com.talroza.app.entities.reference.ReferenceHashMap;
import com.talroza.app.entities.store.Filter;
import com.talroza.app.realm.realm_objects.CartItemRealm;
import com.talroza.app.realm.realm_objects.ColorRealm;
import com.talroza.app.realm.realm_objects.FavoriteItemRealm;
import com.talroza.app.realm.realm_objects.FilterRealm;
import com.talroza.app.realm.realm_objects.GroupRealm;
import com.talroza.app.realm.realm_objects.ItemRealm;
import com.talroza.app.realm.realm_objects.LastModifiedRealm;
import com.talroza.app.realm.realm_objects.LayerRealm;
import com.talroza.app.realm.realm_objects.PatternRealm;
import com.talroza.app.realm.realm_objects.PrintFieldRealm;
import com.talroza.app.realm.realm_objects.ProductBackgroundRealm;
import com.talroza.app.realm.realm_objects.ProductRealm;
import com.talroza.app.realm.realm_objects.ReferencesRealm;
import com.talroza.app.realm.realm_objects.RelationRealm;
import com.talroza.app.realm.realm_objects.SexRealm;
import com.talroza.app.realm.realm_objects.SideRealm;
import com.talroza.app.realm.realm_objects.SizeRealm;
import com.talroza.app.realm.realm_objects.StringRealm;
import com.talroza.app.realm.realm_objects.VariantRealm;
import com.talroza.app.realm.realm_objects.search.SearchQueryRealm;
import com.talroza.app.realm.realm_objects.search.ViewedItem;
import com.talroza.app_v2.constructor.entities.ImageData;
import com.talroza.app_v2.constructor.entities.ImageForQuickAdding;
import com.talroza.app_v2.database.realm.entities.IntegerRealm;
import com.talroza.app_v2.ui.data.constants.FilterType;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.Sort;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds no fields; every method is static and uses its own short-lived Realm instance.
 */
public class RealmHelper {

    /**
     * Returns a detached copy of the constructor product with the given id, or null when none
     * matches; the copy stays usable after the Realm is closed.
     */
    public static ConstructorProduct getMyOrders(long orderId) {
        Realm realm = Realm.getDefaultInstance();

        ConstructorProduct constructorProduct = realm.where(ConstructorProduct.class).equalTo("id", orderId).findFirst();

        if (constructorProduct != null) {
            constructorProduct = realm.copyFromRealm(constructorProduct);
        }

        realm.close();

        return constructorProduct;
    }

    /**
     * Like getMyOrders, but first drops from the stored product any image layer on either side
     * whose file is missing, so the removal is written to the database as well as reflected in the
     * returned copy. The edits happen inside a transaction because the layer lists are managed by
     * Realm and may only be changed in one.
     */
    public static ConstructorProduct getMyOrdersControlImage(long orderId) {
        Realm realm = Realm.getDefaultInstance();

        ConstructorProduct constructorProduct = realm.where(ConstructorProduct.class).equalTo("id", orderId).findFirst();

        if (constructorProduct != null) {
            realm.beginTransaction();

            removeBrokenImageElements(constructorProduct.getLayersFront());
            removeBrokenImageElements(constructorProduct.getLayersBack());

            realm.commitTransaction();

            constructorProduct = realm.copyFromRealm(constructorProduct);
        }

        realm.close();

        return constructorProduct;
    }

    /**
     * Deletes the constructor product with the given id together with the objects it owns: each
     * layer's magnifier data and the layers themselves, the background with its pattern and
     * pattern action, and both preview lists. Everything runs in one transaction, and children go
     * first because a removed object's getters can no longer reach them. An unknown id does
     * nothing.
     */
    public static void deleteCart(long cartId) {
        Realm realm = Realm.getDefaultInstance();

        ConstructorProduct constructorProduct = realm.where(ConstructorProduct.class).equalTo("id", cartId).findFirst();

        if (constructorProduct != null) {
            realm.beginTransaction();

            clearListElementLayers(constructorProduct.getLayersFront());
            clearListElementLayers(constructorProduct.getLayersBack());
            clearProductBackground(constructorProduct.getProductBackground());

            if (constructorProduct.getPathBigPreviews() != null) {
                constructorProduct.getPathBigPreviews().deleteAllFromRealm();
            }
            if (constructorProduct.getPathSmallPreviews() != null) {
                constructorProduct.getPathSmallPreviews().deleteAllFromRealm();
            }

            // Removed last, after every lookup through its getters is finished.
            constructorProduct.removeFromRealm();

            realm.commitTransaction();
        }

        realm.close();
    }

    /**
     * Removes a background together with its pattern and the pattern's action, innermost first; a
     * null background or pattern is skipped. Must run inside an open transaction, as both callers
     * provide.
     */
    private static void clearProductBackground(ProductBackgroundRealm productBackground) {
        if (productBackground != null) {
            Pattern pattern = productBackground.getPattern();
            if (pattern != null) {
                if (pattern.getAction() != null) {
                    pattern.getAction().removeFromRealm();
                }
                pattern.removeFromRealm();
            }
            productBackground.removeFromRealm();
        }
    }

    // Drops image layers whose local file no longer exists
    private static void removeBrokenImageElements(List<ElementLayers> listElementLayers) {
        // Walks from the end so that a removal never shifts the entries still to be visited.
        // Example: with layers [image missing, text, image missing] it checks index 2 and removes
        // it, then 1, then 0, leaving [text].
        for (int i = listElementLayers.size() - 1; i >= 0; i--) {
            ElementLayers elementLayers = listElementLayers.get(i);

            if (ElementLayers.TYPE_IMAGE.equals(elementLayers.getType())) {
                // A null path counts as missing; only layers of the image type are checked, so
                // other layers stay whatever their path.
                if (elementLayers.getPath() == null || !new File(elementLayers.getPath()).exists()) {
                    listElementLayers.remove(elementLayers);
                }
            }
        }
    }

    /**
     * Counts the user's saved work as constructor products not in the cart plus favorite items.
     * Example: 3 stored products, 2 of them with cart true, and 4 favorites give 1 + 4 = 5.
     */
    public static long getCountUserProduct() {
        Realm realm = Realm.getDefaultInstance();
        long result = realm.where(ConstructorProduct.class).equalTo("cart", false).count();

        result += realm.where(FavoriteItemRealm.class).count();
        realm.close();

        return result;
    }

    /**
     * Writes a temporary order in update mode. Before the copy, copyListFromRealm is called on the
     * magnifier params of every layer on both sides, inside the same transaction.
     */
    public static void saveTempMyOrders(TempOrder order) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();

        copeListFromRealmCutParams(order.getLayersBack());
        copeListFromRealmCutParams(order.getLayersFront());

        realm.copyToRealmOrUpdate(order);

        realm.commitTransaction();
        realm.close();
    }

    /**
     * Same as getMyOrdersControlImage for temporary orders: image layers with missing files are
     * removed from the stored order in a transaction, then a detached copy is returned, or null if
     * no order has that id.
     */
    public static TempOrder getTempMyOrdersControlImage(long orderId) {
        Realm realm = Realm.getDefaultInstance();
        TempOrder tempOrder = realm.where(TempOrder.class).equalTo("id", orderId).findFirst();
        if (tempOrder != null) {

            realm.beginTransaction();

            removeBrokenImageElements(tempOrder.getLayersFront());
            removeBrokenImageElements(tempOrder.getLayersBack());

            realm.commitTransaction();

            tempOrder = realm.copyFromRealm(tempOrder);
        }

        realm.close();

        return tempOrder;
    }

    /**
     * Deletes the temporary order with the given id and the layers, magnifier data and background
     * it owns, children before the order itself, all in one transaction.
     */
    public static void clearTempMyOrders(long orderId) {
        Realm realm = Realm.getDefaultInstance();
        TempOrder tempOrder = realm.where(TempOrder.class).equalTo("id", orderId).findFirst();
        if (tempOrder != null) {
            realm.beginTransaction();

            clearListElementLayers(tempOrder.getLayersBack());
            clearListElementLayers(tempOrder.getLayersFront());
            clearProductBackground(tempOrder.getProductBackground());

            tempOrder.removeFromRealm();
            realm.commitTransaction();
        }
        realm.close();
    }

    /**
     * Replaces all stored filters of one type with the given list. Each filter is stamped with the
     * type name and its list position as index, which getFilters sorts by, so [a, b, c] get
     * indexes 0, 1 and 2 and come back in that order. Old filters of the type are deleted before
     * the copy in the same transaction, so other types are untouched and readers never see old and
     * new mixed. An empty list leaves no filters of that type.
     */
    public static void saveTags(ArrayList<FilterRealm> filters, FilterType type) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        for (int i = 0; i < filters.size(); i++) {
            filters.get(i).setFilterType(type.name());
            filters.get(i).setIndex(i);
        }
        // Deleting through the query results removes the stored objects themselves.
        realm.where(FilterRealm.class)
                .equalTo("filterType", type.name())
                .findAll()
                .clear();
        realm.copyToRealm(filters);
        realm.commitTransaction();
        realm.close();
    }

    /**
     * Reads the filters of one type in saved index order and maps them to plain Filter objects.
     * The results are detached before the Realm closes, so the mapping loop works on copies; the
     * type is taken from the argument rather than parsed from the stored name.
     */
    public static ArrayList<Filter> getFilters(FilterType type) {
        Realm realm = Realm.getDefaultInstance();
        List<FilterRealm> filtersRealm = realm.copyFromRealm(realm.where(FilterRealm.class)
                .equalTo("filterType", type.name())
                .findAllSorted("index"));
        realm.close();

        ArrayList<Filter> result = new ArrayList<>();
        for (int i = 0; i < filtersRealm.size(); i++) {
            FilterRealm filterRealm = filtersRealm.get(i);
            Filter filter = new Filter();
            filter.setId(filterRealm.getId());
            filter.setParent(filterRealm.getParent());
            filter.setPosition(filterRealm.getPosition());
            filter.setTitle(filterRealm.getTitle());
            filter.setFilterType(type);
            result.add(filter);
        }
        return result;
    }

    /**
     * Stores the Last-Modified value for a named request, creating the record if missing. The
     * value is written only when it is non-null and the record's last-update time is nonzero, so
     * after clearLastUpdate the old value stays until saveLastUpdate runs again; the record itself
     * is saved either way.
     */
    public static void saveLastModified(String nameRequest, String lastModified) {
        Realm realm = Realm.getDefaultInstance();
        // The transaction opens before the lookup because a found record is managed and may only
        // be modified inside a transaction.
        realm.beginTransaction();
        LastModifiedRealm lastModifiedRealm = realm
                .where(LastModifiedRealm.class)
                .equalTo("nameRequest", nameRequest)
                .findFirst();
        if (lastModifiedRealm == null) {
            lastModifiedRealm = new LastModifiedRealm();
            lastModifiedRealm.setNameRequest(nameRequest);
        }
        if (lastModified != null && lastModifiedRealm.getLastUpdate() != 0L) {
            lastModifiedRealm.setLastModified(lastModified);
        }

        // One call covers both a found managed record and a freshly built one.
        realm.copyToRealmOrUpdate(lastModifiedRealm);
        realm.commitTransaction();
        realm.close();
    }

    /**
     * Stamps the named request's record with the current time from Utils.getNow(), creating the
     * record if missing.
     */
    public static void saveLastUpdate(String nameRequest) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        LastModifiedRealm lastModifiedRealm = realm.where(LastModifiedRealm.class).equalTo("nameRequest", nameRequest).findFirst();
        if (lastModifiedRealm == null) {
            lastModifiedRealm = new LastModifiedRealm();
            lastModifiedRealm.setNameRequest(nameRequest);
        }

        lastModifiedRealm.setLastUpdate(Utils.getNow());
        realm.copyToRealmOrUpdate(lastModifiedRealm);
        realm.commitTransaction();
        realm.close();
    }

    /**
     * Resets the named request's last-update time to 0, creating the record if missing; with 0
     * stored, saveLastModified stops writing values for it.
     */
    public static void clearLastUpdate(String nameRequest) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        LastModifiedRealm lastModifiedRealm = realm.where(LastModifiedRealm.class).equalTo("nameRequest", nameRequest).findFirst();
        if (lastModifiedRealm == null) {
            lastModifiedRealm = new LastModifiedRealm();
            lastModifiedRealm.setNameRequest(nameRequest);
        }
        lastModifiedRealm.setLastUpdate(0L);
        realm.copyToRealmOrUpdate(lastModifiedRealm);
        realm.commitTransaction();
        realm.close();
    }

    /**
     * Returns a detached copy of the named request's record, or null if none is stored.
     */
    public static LastModifiedRealm getLastModified(String nameRequest) {
        Realm realm = Realm.getDefaultInstance();
        LastModifiedRealm lastModifiedRealm = realm.where(LastModifiedRealm.class).equalTo("nameRequest", nameRequest).findFirst();
        if (lastModifiedRealm != null) {
            lastModifiedRealm = realm.copyFromRealm(lastModifiedRealm);
        }
        realm.close();
        return lastModifiedRealm;
    }

    /**
     * Inserts with copyToRealm, without update mode, unlike most savers here.
     */
    public static void saveProduct(ProductRealm productRealm) {
        copyToRealmOrUpdateObject(productRealm, false);
    }

    /**
     * Rebuilds the designer catalog from the first stored product record: its groups and items are
     * converted field by field into plain objects while the Realm is open, then filled from the
     * references held by DataHolder and sorted by it. Returns null, not an empty list, when no
     * product is stored or those references are empty. Group items are stored as a string and
     * parsed back into integers by ConvertRealm.
     */
    public static List<DesignerGroup> getGroup() {
        ReferenceHashMap referenceHashMap = DataHolder.getInstance().getReferences();
        Realm realm = Realm.getDefaultInstance();
        List<DesignerGroup> groups = null;
        ProductsData groupData = new ProductsData();
        ProductRealm product = realm.where(ProductRealm.class).findFirst();

        if (product != null && !referenceHashMap.isMapEmpty()) {
            RealmList<GroupRealm> realmGroups = product.getGroups();
            RealmList<ItemRealm> realmItems = product.getItems();

            ArrayList<DesignerGroup> designerGroups = new ArrayList<>();
            for (int i = 0; i < realmGroups.size(); i++) {
                GroupRealm groupRealm = realmGroups.get(i);
                DesignerGroup designerGroup = new DesignerGroup();
                designerGroup.setAlias(groupRealm.getAlias());
                designerGroup.setName(groupRealm.getName());
                designerGroup.setId(groupRealm.getId());
                designerGroup.setPosition(groupRealm.getPosition());
                designerGroup.setBackground(groupRealm.getBackground());
                designerGroup.setLabel_color(groupRealm.getLabel_color());
                designerGroup.setText_color(groupRealm.getText_color());
                designerGroup.setItems(ConvertRealm.stringToArrayInt(groupRealm.getItems()));
                designerGroups.add(designerGroup);
            }
            ArrayList<DesignerItem> designerItems = new ArrayList<>();
            for (int i = 0; i < realmItems.size(); i++) {
                ItemRealm itemRealm = realmItems.get(i);
                DesignerItem designerItem = new DesignerItem();
                designerItem.setHas_base_color(itemRealm.getHas_base_color());
                designerItem.setIs_fullprint(itemRealm.getIs_fullprint());
                designerItem.setId(itemRealm.getId());
                designerItem.setAlias(itemRealm.getAlias());
                designerItem.setName(itemRealm.getName());
                designerItem.setSex(itemRealm.getSex());
                designerItem.setPrice(itemRealm.getPrice());
                designerItem.setPosition(itemRealm.getPosition());
                designerItem.setMain_constructor_image(itemRealm.getMain_constructor_image());
                designerItem.setPrint_fields(ConvertRealm.getPrintField(itemRealm.getPrint_fields()));
                designerItem.setVariants(ConvertRealm.getDesignerVariants(itemRealm.getVariants()));
                designerItem.setExternalAttributes(ConvertRealm.getInfoAttributes(itemRealm.getExternal_attributes()));
                designerItems.add(designerItem);
            }
            groupData.setGroups(designerGroups);
            groupData.setItems(designerItems);
            groupData.fill(referenceHashMap);
            groups = DataHolder.getInstance().getSortedGroups(groupData.getGroups());
        }
        realm.close();
        return groups;
    }

    /**
     * Flattens the size, color and sex maps into RealmLists of their values before the write,
     * since getReferences reads back only these list fields. Map keys are dropped, and list order
     * follows HashMap iteration, so it carries no meaning.
     */
    public static void saveReferences(ReferencesRealm referencesRealm) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        HashMap<String, SizeRealm> sizeMap = referencesRealm.getSize();
        RealmList<SizeRealm> listSize = new RealmList<>();
        for (Map.Entry<String, SizeRealm> entry : sizeMap.entrySet()) {
            listSize.add(entry.getValue());
        }
        HashMap<String, ColorRealm> colorMap = referencesRealm.getColor();
        RealmList<ColorRealm> listColor = new RealmList<>();
        for (Map.Entry<String, ColorRealm> entry : colorMap.entrySet()) {
            listColor.add(entry.getValue());
        }
        HashMap<String, SexRealm> sexMap = referencesRealm.getSex();
        RealmList<SexRealm> listSex = new RealmList<>();
        for (Map.Entry<String, SexRealm> entry : sexMap.entrySet()) {
            listSex.add(entry.getValue());
        }
        referencesRealm.setSizeArray(listSize);
        referencesRealm.setSexArray(listSex);
        referencesRealm.setColorArray(listColor);

        realm.copyToRealmOrUpdate(referencesRealm);
        realm.commitTransaction();
        realm.close();
    }

    /**
     * Rebuilds the reference lookup from the stored record's three lists through ConvertRealm, or
     * returns an empty ReferenceHashMap when nothing is stored, so the result is never null.
     */
    public static ReferenceHashMap getReferences() {
        Realm realm = Realm.getDefaultInstance();
        ReferencesRealm referencesRealm = realm.where(ReferencesRealm.class).findFirst();
        if (referencesRealm != null) {
            referencesRealm = realm.copyFromRealm(referencesRealm);
        }
        realm.close();
        if (referencesRealm == null) {
            return new ReferenceHashMap();
        } else {
            return new ReferenceHashMap(
                    ConvertRealm.getColor(referencesRealm.getColorArray()),
                    ConvertRealm.getSex(referencesRealm.getSexArray()),
                    ConvertRealm.getSize(referencesRealm.getSizeArray()));
        }
    }

    /**
     * Stores a url-to-path record for layers in update mode; getLayersPath reads it back by url.
     */
    public static void saveSavingLayers(SavingLayers savingLayers) {
        copyToRealmOrUpdateObject(savingLayers, true);
    }

    /**
     * Returns the path stored for the url, or null when none is stored; the String is read before
     * close, so it stays valid afterwards.
     */
    public static String getLayersPath(String url) {
        Realm realm = Realm.getDefaultInstance();

        SavingLayers savingLayers = realm.where(SavingLayers.class).equalTo("url", url).findFirst();

        String result = null;
        if (savingLayers != null) {
            result = savingLayers.getPath();
        }

        realm.close();

        return result;
    }

    /**
     * Wipes the product catalog classes in one transaction, and only after that commit does
     * FilesHelper.deleteFile() run.
     */
    public static void clearProduct() {
        clearSchemesFromRealm(
                IntegerRealm.class,
                GroupRealm.class,
                PrintFieldRealm.class,
                RelationRealm.class,
                LayerRealm.class,
                SideRealm.class,
                VariantRealm.class,
                ItemRealm.class,
                SavingLayers.class,
                ProductRealm.class
        );

        FilesHelper.deleteFile();
    }

    /**
     * Builds a tree of filters of one type. The first pass keeps filters with a null or empty
     * parent as roots and indexes them by id. The second pass, in saved index order, attaches each
     * filter whose parent is already indexed and is not itself, then indexes it too, so deeper
     * levels attach only when the parent comes before the child. Example: [R, C with parent R, G
     * with parent C] gives R, child C, grandchild G; with G before C, G stays unattached. Tag
     * trees are then sorted with FiltersComparator, other types keep index order.
     */
    public static ArrayList<Filter> getFiltersWithChildren(FilterType type) {
        ArrayList<Filter> allFilters = getFilters(type);
        HashMap<String, Filter> hashMapFilters = new HashMap<>();
        ArrayList<Filter> result = new ArrayList<>();
        for (Filter filter : allFilters) {
            if ((filter.getParent() != null && !filter.getParent().isEmpty()) || hashMapFilters.containsKey(filter.getParent())) {
                continue;
            }
            filter.setFilterType(type);
            result.add(filter);
            hashMapFilters.put(filter.getId(), filter);
        }

        for (Filter filter : allFilters) {
            // The self-parent check keeps a filter from being added as its own child.
            if (hashMapFilters.containsKey(filter.getParent()) && !filter.getParent().equals(filter.getId())) {
                filter.setFilterType(type);
                hashMapFilters.get(filter.getParent()).addChild(filter);
                hashMapFilters.put(filter.getId(), filter);
            }
        }

        if (FilterType.TAG == type) {
            Collections.sort(result, new ConvertRealm.FiltersComparator());
        }

        return result;
    }

    /**
     * Wipes the reference tables and their string records in one transaction.
     */
    public static void clearReferences() {
        clearSchemesFromRealm(StringRealm.class,
                ColorRealm.class,
                SexRealm.class,
                SizeRealm.class,
                ReferencesRealm.class);
    }

    public static void clearLastModified() {
        clearSchemesFromRealm(LastModifiedRealm.class);
    }

    public static void clearTags() {
        clearSchemesFromRealm(FilterRealm.class);
    }

    /**
     * Returns detached copies of every cart item; an empty cart gives an empty list.
     */
    public static List<CartItemRealm> getCart() {
        Realm realm = Realm.getDefaultInstance();

        RealmResults<CartItemRealm> results = realm.where(CartItemRealm.class).findAll();
        List<CartItemRealm> cartItems = realm.copyFromRealm(results);

        realm.close();

        return cartItems;
    }

    /**
     * Deletes the cart item with the given id and its sides in one transaction, sides first; an
     * unknown id does nothing.
     */
    public static void removeItemCartById(long id) {
        Realm realm = Realm.getDefaultInstance();
        CartItemRealm cartItemRealm = realm.where(CartItemRealm.class).equalTo("id", id).findFirst();
        if (cartItemRealm != null) {
            realm.beginTransaction();
            if (cartItemRealm.getSides() != null) {
                cartItemRealm.getSides().deleteAllFromRealm();
            }
            cartItemRealm.removeFromRealm();
            realm.commitTransaction();
        }
        realm.close();
    }

    /**
     * Deletes each layer's magnifier params and their cut params, then the layers themselves. Any
     * magnifier params reaching here must have a non-null cut params list. The layer objects are
     * deleted only when the list is a RealmList. Must run inside an open transaction.
     */
    private static void clearListElementLayers(List<ElementLayers> elementLayers) {
        if (elementLayers != null) {
            for (int i = 0; i < elementLayers.size(); i++) {
                MagnifierParams magnifierParams = elementLayers.get(i).getMagnifierParams();
                if (magnifierParams != null) {
                    magnifierParams.getCutParams().deleteAllFromRealm();
                    magnifierParams.removeFromRealm();
                }
            }
            if (elementLayers instanceof RealmList) {
                ((RealmList<ElementLayers>) elementLayers).deleteAllFromRealm();
            }
        }
    }

    /**
     * Calls copyListFromRealm on each layer's magnifier params, skipping layers without them; a
     * null list does nothing. saveTempMyOrders runs it inside its transaction before writing the
     * order.
     */
    private static void copeListFromRealmCutParams(List<ElementLayers> elementLayers) {
        if (elementLayers != null) {
            for (int i = 0; i < elementLayers.size(); i++) {
                MagnifierParams magnifierParams = elementLayers.get(i).getMagnifierParams();
                if (magnifierParams != null) {
                    magnifierParams.copyListFromRealm();
                }
            }
        }
    }

    /**
     * Records the local path of a pattern image url in update mode; getPatternPathByUrl reads it
     * back.
     */
    public static void savePattern(String path, String urlImage) {
        PatternRealm patternRealm = new PatternRealm();
        patternRealm.setUrl(urlImage);
        patternRealm.setPath(path);

        copyToRealmOrUpdateObject(patternRealm, true);
    }

    /**
     * Returns the local path stored for the pattern url, or null when none is stored.
     */
    public static String getPatternPathByUrl(String url) {
        Realm realm = Realm.getDefaultInstance();

        PatternRealm patternRealm = realm.where(PatternRealm.class).equalTo("url", url).findFirst();

        if (patternRealm != null) {
            patternRealm = realm.copyFromRealm(patternRealm);
        }
        realm.close();

        return patternRealm != null ? patternRealm.getPath() : null;
    }

    /**
     * Saves a viewed item in update mode, then trims the history in the same transaction. Ids sort
     * descending, so the last result has the smallest id, and only one entry goes per call.
     * Example: with ids 1 to 11 stored, id 1 is removed, leaving 10.
     */
    public static void saveViewedItem(ViewedItem viewedItem) {
        Realm realm = Realm.getDefaultInstance();

        realm.beginTransaction();

        realm.copyToRealmOrUpdate(viewedItem);

        // Keep the history short: drop the oldest entry once there are more than 10
        RealmResults<ViewedItem> results = realm.where(ViewedItem.class).findAllSorted("id", Sort.DESCENDING);
        if (results != null) {
            if (results.size() > 10) {
                results.get(results.size() - 1).removeFromRealm();
            }
        }

        realm.commitTransaction();

        realm.close();
    }

    /**
     * Returns detached viewed items with the highest id first, the same order saveViewedItem trims
     * by.
     */
    public static List<ViewedItem> getViewedItems() {
        Realm realm = Realm.getDefaultInstance();

        RealmResults<ViewedItem> results = realm.where(ViewedItem.class).findAllSorted("id", Sort.DESCENDING);

        List<ViewedItem> viewedItems = realm.copyFromRealm(results);

        realm.close();
        return viewedItems;
    }

    /**
     * Clears search queries and viewed items together in one transaction.
     */
    public static void clearSearchHistory() {
        clearSchemesFromRealm(SearchQueryRealm.class, ViewedItem.class);
    }

    /**
     * Looks up the link whose id equals the given string and returns a detached copy, or null.
     */
    public static Link getLink(String secret) {
        Realm realm = Realm.getDefaultInstance();

        Link link = realm.where(Link.class).equalTo("id", secret).findFirst();

        if (link != null) {
            link = realm.copyFromRealm(link);
        }

        realm.close();
        return link;
    }

    /**
     * Stored in update mode.
     */
    public static void saveLink(Link link) {
        copyToRealmOrUpdateObject(link, true);
    }

    /**
     * Stored in update mode, keyed for lookup by getImageData and getImageDataByImageLocalPath.
     */
    public static void saveImageData(ImageData imageData) {
        copyToRealmOrUpdateObject(imageData, true);
    }

    /**
     * Finds cached data for a remote image in one exact flip state; the same remote path flipped
     * another way matches a separate record. Returns a detached copy or null.
     */
    public static ImageData getImageData(String imagePath, boolean horizontal, boolean vertical) {
        Realm realm = Realm.getDefaultInstance();

        ImageData imageData = realm
                .where(ImageData.class)
                .equalTo("remotePath", imagePath)
                .equalTo("isFlippedHorizontally", horizontal)
                .equalTo("isFlippedVertically", vertical)
                .findFirst();

        if (imageData != null) {
            imageData = realm.copyFromRealm(imageData);
        }

        realm.close();
        return imageData;
    }

    /**
     * Looks up cached image data by its local file path through the single-field query helper.
     */
    public static ImageData getImageDataByImageLocalPath(String imageLocalPath) {
        return getImageDataByParameter("localPath", imageLocalPath);
    }

    /**
     * Returns detached quick-add images, highest id first.
     */
    public static List<ImageForQuickAdding> getImagesForQuickAdding() {
        Realm realm = Realm.getDefaultInstance();

        RealmResults<ImageForQuickAdding> results = realm.where(ImageForQuickAdding.class).findAllSorted("id", Sort.DESCENDING);

        List<ImageForQuickAdding> images = realm.copyFromRealm(results);

        realm.close();

        return images;
    }

    /**
     * Stored in update mode.
     */
    public static void saveImageForQuickAdding(ImageForQuickAdding imageForQuickAdding) {
        copyToRealmOrUpdateObject(imageForQuickAdding, true);
    }

    public static void clearImagesForQuickAdding() {
        clearSchemesFromRealm(ImageForQuickAdding.class);
    }

    /**
     * Returns a detached copy of the first ImageData whose named field equals the value, or null;
     * the name must be a field of the stored schema.
     */
    private static ImageData getImageDataByParameter(String parameterName, String parameterValue) {
        Realm realm = Realm.getDefaultInstance();

        ImageData imageData = realm.where(ImageData.class).equalTo(parameterName, parameterValue).findFirst();

        if (imageData != null) {
            imageData = realm.copyFromRealm(imageData);
        }

        realm.close();
        return imageData;
    }

    /**
     * Writes one object in its own transaction. With updateIfExist it uses copyToRealmOrUpdate,
     * which replaces a stored object with the same primary key; otherwise copyToRealm inserts it.
     */
    private static void copyToRealmOrUpdateObject(RealmObject realmObject, boolean updateIfExist) {
        Realm realm = Realm.getDefaultInstance();

        realm.beginTransaction();

        if (updateIfExist) {
            realm.copyToRealmOrUpdate(realmObject);
        } else {
            realm.copyToRealm(realmObject);
        }

        realm.commitTransaction();

        realm.close();
    }

    @SafeVarargs
    private static void clearSchemesFromRealm(Class<? extends RealmObject>... schemeClasses) {
        Realm realm = Realm.getDefaultInstance();

        realm.beginTransaction();
        for (Class<? extends RealmObject> classRealmObject : schemeClasses) {
            realm.clear(classRealmObject);
        }
        realm.commitTransaction();

        realm.close();
    }
}
