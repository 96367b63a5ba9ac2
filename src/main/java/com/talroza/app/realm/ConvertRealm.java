/*
 * Converts lists stored in Realm into plain Java collections and model objects, copying field by
 * field into newly built instances. Variants convert in nested steps: getSides converts each
 * variant's sides, getLayers converts each side's layers, and getRelations converts each variant's
 * relations. Reference data for sex, colour and size comes back as maps keyed by id, while the
 * designer and attribute lists keep the Realm list order. The one reverse step wraps a list of
 * ElementLayers in a new RealmList. A comparator orders filters by position.
 */
package com.talroza.app.realm;

import com.talroza.app.constructor.cart.ElementLayers;
import com.talroza.app.entities.Relation;
import com.talroza.app.entities.designer.DesignerLayer;
import com.talroza.app.entities.designer.DesignerPrintField;
import com.talroza.app.entities.designer.DesignerSide;
import com.talroza.app.entities.designer.DesignerVariant;
import com.talroza.app.entities.reference.Color;
import com.talroza.app.entities.reference.Sex;
import com.talroza.app.entities.reference.Size;
import com.talroza.app.entities.store.ExternalAttribute;
import com.talroza.app.entities.store.Filter;
import com.talroza.app.realm.realm_objects.ColorRealm;
import com.talroza.app.realm.realm_objects.ExternalAttributeRealm;
import com.talroza.app.realm.realm_objects.LayerRealm;
import com.talroza.app.realm.realm_objects.PrintFieldRealm;
import com.talroza.app.realm.realm_objects.RelationRealm;
import com.talroza.app.realm.realm_objects.SexRealm;
import com.talroza.app.realm.realm_objects.SideRealm;
import com.talroza.app.realm.realm_objects.SizeRealm;
import com.talroza.app.realm.realm_objects.StringRealm;
import com.talroza.app.realm.realm_objects.VariantRealm;
import com.talroza.app_v2.database.realm.entities.IntegerRealm;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;

public class ConvertRealm {

    /**
     * Reads each IntegerRealm's value in list order. A null list throws on size(), and an empty
     * list gives an empty result.
     */
    public static ArrayList<Integer> stringToArrayInt(RealmList<IntegerRealm> str) {
        final ArrayList<Integer> arrayInt = new ArrayList<>();
        for (int i = 0; i < str.size(); i++) {
            arrayInt.add(str.get(i).getValue());
        }
        return arrayInt;
    }

    /**
     * Copies each StringRealm's string in order. getColor uses this to build a colour's rgb list.
     */
    public static ArrayList<String> hashStringToArrayString(RealmList<StringRealm> custom) {
        final ArrayList<String> values = new ArrayList<>();
        for (int i = 0; i < custom.size(); i++) {
            values.add(custom.get(i).getStr());
        }
        return values;
    }

    /**
     * Keys each Sex by its id, so if two entries share an id, the later one replaces the earlier.
     * A HashMap keeps no order, so the Realm list order is lost.
     */
    public static HashMap<String, Sex> getSex(RealmList<SexRealm> sex) {
        HashMap<String, Sex> lMap = new HashMap<>();
        for (int i = 0; i < sex.size(); i++) {
            SexRealm sexRealm = sex.get(i);
            Sex sexClass = new Sex();
            sexClass.setId(sexRealm.getId());
            sexClass.setAlias(sexRealm.getAlias());
            sexClass.setName(sexRealm.getName());
            lMap.put(sexRealm.getId(), sexClass);
        }
        return lMap;
    }

    /**
     * Builds an id-keyed map in the same way as getSex and also copies the rgb string list. For
     * example, entries with ids a, b, a give two map entries, and a holds the third entry's
     * values.
     */
    public static HashMap<String, Color> getColor(RealmList<ColorRealm> color) {
        HashMap<String, Color> colorMap = new HashMap<>();
        for (int i = 0; i < color.size(); i++) {
            ColorRealm colorRealm = color.get(i);
            Color colorClass = new Color();
            colorClass.setId(colorRealm.getId());
            colorClass.setAlias(colorRealm.getAlias());
            colorClass.setName(colorRealm.getName());
            colorClass.setRgb(hashStringToArrayString(colorRealm.getRgb()));
            colorMap.put(colorRealm.getId(), colorClass);
        }
        return colorMap;
    }

    /**
     * Also copies position. The HashMap keeps no order, so position is the only ordering data that
     * survives.
     */
    public static HashMap<String, Size> getSize(RealmList<SizeRealm> size) {
        HashMap<String, Size> sizeMap = new HashMap<>();
        for (int i = 0; i < size.size(); i++) {
            SizeRealm sizeRealm = size.get(i);
            Size sizeClass = new Size();
            sizeClass.setId(sizeRealm.getId());
            sizeClass.setAlias(sizeRealm.getAlias());
            sizeClass.setName(sizeRealm.getName());
            sizeClass.setPosition(sizeRealm.getPosition());
            sizeMap.put(sizeRealm.getId(), sizeClass);
        }
        return sizeMap;
    }

    /**
     * Each variant's sides and relations are built through getSides and getRelations before it is
     * added. Position is set after the add, which still works because the list holds a reference
     * to the same object.
     */
    public static ArrayList<DesignerVariant> getDesignerVariants(RealmList<VariantRealm> variants) {
        ArrayList<DesignerVariant> variantsList = new ArrayList<>();
        for (int i = 0; i < variants.size(); i++) {
            final VariantRealm variant = variants.get(i);
            DesignerVariant variantClass = new DesignerVariant();
            variantClass.setSides(getSides(variant.getSides()));
            variantClass.setRelations(getRelations(variant.getRelations()));
            variantsList.add(variantClass);
            variantClass.setPosition(variant.getPosition());
        }
        return variantsList;
    }

    /**
     * Copies only the name and id of each relation, in list order.
     */
    public static ArrayList<Relation> getRelations(RealmList<RelationRealm> relationRealms) {
        ArrayList<Relation> relationsList = new ArrayList<>();
        for (int q = 0; q < relationRealms.size(); q++) {
            Relation relation = new Relation();
            final RelationRealm relationRealm = relationRealms.get(q);
            relation.setName(relationRealm.getName());
            relation.setId(relationRealm.getId());
            relationsList.add(relation);
        }
        return relationsList;
    }

    /**
     * Converts each side's layers through getLayers. Position and the print field value are copied
     * straight across and do not go through getPrintField.
     */
    public static ArrayList<DesignerSide> getSides(RealmList<SideRealm> sideRealms) {
        ArrayList<DesignerSide> sidesList = new ArrayList<>();
        for (int w = 0; w < sideRealms.size(); w++) {
            final DesignerSide designerSide = new DesignerSide();
            final SideRealm sideRealm = sideRealms.get(w);
            designerSide.setLayers(getLayers(sideRealm.getLayers()));
            designerSide.setPosition(sideRealm.getPosition());
            designerSide.setPrint_field(sideRealm.getPrint_field());
            sidesList.add(designerSide);
        }
        return sidesList;
    }

    /**
     * Copies position, file and type for each layer. The list keeps the Realm order; position is
     * copied, not used for sorting.
     */
    public static ArrayList<DesignerLayer> getLayers(RealmList<LayerRealm> layerRealmList) {
        ArrayList<DesignerLayer> layers = new ArrayList<>();
        for (int e = 0; e < layerRealmList.size(); e++) {
            final DesignerLayer layer = new DesignerLayer();
            final LayerRealm layerRealm = layerRealmList.get(e);
            layer.setPosition(layerRealm.getPosition());
            layer.setFile(layerRealm.getFile());
            layer.setType(layerRealm.getType());
            layers.add(layer);
        }
        return layers;
    }

    /**
     * Copies all nine print-field values and maps the snake_case getters min_height and min_width
     * to camelCase setters. The output order matches the Realm list.
     */
    public static ArrayList<DesignerPrintField> getPrintField(RealmList<PrintFieldRealm> allPrintFields) {
        ArrayList<DesignerPrintField> pringFields = new ArrayList<>();
        for (int h = 0; h < allPrintFields.size(); h++) {
            final PrintFieldRealm fieldRealm = allPrintFields.get(h);
            DesignerPrintField field = new DesignerPrintField();
            field.setMinHeight(fieldRealm.getMin_height());
            field.setMinWidth(fieldRealm.getMin_width());
            field.setId(fieldRealm.getId());
            field.setAlias(fieldRealm.getAlias());
            field.setHeight(fieldRealm.getHeight());
            field.setWidth(fieldRealm.getWidth());
            field.setName(fieldRealm.getName());
            field.setX(fieldRealm.getX());
            field.setY(fieldRealm.getY());
            pringFields.add(field);
        }
        return pringFields;
    }

    /**
     * Works in the opposite direction to the other converters: it fills a new, unmanaged RealmList
     * with the given ElementLayers.
     */
    public static RealmList<ElementLayers> createElementLayers(ArrayList<ElementLayers> forSaveLayers) {
        RealmList<ElementLayers> sideElementLayers = new RealmList<>();
        sideElementLayers.addAll(forSaveLayers);
        return sideElementLayers;
    }

    /**
     * Copies title, value, type and alias for each attribute, in list order.
     */
    public static ArrayList<ExternalAttribute> getInfoAttributes(RealmList<ExternalAttributeRealm> infoAttrRealms) {
        ArrayList<ExternalAttribute> infoAttrs = new ArrayList<>();
        for (int r = 0; r < infoAttrRealms.size(); r++) {
            ExternalAttribute externalAttribute = new ExternalAttribute();
            final ExternalAttributeRealm externalAttributeRealm = infoAttrRealms.get(r);
            externalAttribute.setTitle(externalAttributeRealm.getTitle());
            externalAttribute.setValue(externalAttributeRealm.getValue());
            externalAttribute.setType(externalAttributeRealm.getType());
            externalAttribute.setAlias(externalAttributeRealm.getAlias());
            infoAttrs.add(externalAttribute);
        }
        return infoAttrs;
    }

    /**
     * Orders filters by ascending position when passed to a sort call.
     */
    public static class FiltersComparator implements Comparator<Filter> {

        @Override
        public int compare(Filter lhs, Filter rhs) {
            // Subtraction gives a negative result when lhs comes first. For example, positions 2
            // and 5 give -3, so the filter at 2 sorts first; equal positions give 0 and keep their
            // relative order under a stable sort.
            return lhs.getPosition() - rhs.getPosition();
        }
    }
}
