/*
 * Models one designer product, extending the generic Item with DesignerVariant as its variant
 * type. fill runs the parent's fill with the reference map and then hands this item to every
 * variant, so each side can find its print field among print_fields. The variant accessors index
 * straight into variants, which must be non-null when they are called.
 */
package com.talroza.app.entities.designer;

import com.google.gson.annotations.SerializedName;
import com.talroza.app.entities.Item;
import com.talroza.app.entities.reference.ReferenceHashMap;
import com.talroza.app.entities.store.ExternalAttribute;

import java.util.List;

public class DesignerItem extends Item<DesignerVariant> {

    private static final String LOG_TAG = "DesignerItem";


    private int id;
    private String alias;
    private String name;
    private int sex;
    private int price;
    private int position;



    private List<DesignerPrintField> print_fields;
    private String main_constructor_image;
    private List<DesignerVariant> variants;
    private boolean state = false;
    /**
     * Stored as ints, not booleans; the defaults are 0 for is_fullprint and 1 for has_base_color.
     */
    private int is_fullprint = 0;
    private int has_base_color = 1;
    /**
     * Maps the snake_case JSON key onto the camel-case field.
     */
    @SerializedName("external_attributes")
    private List<ExternalAttribute> externalAttributes;


    public int getId() {
        return id;
    }

    public String getAlias() {
        return alias;
    }

    public String getName() {
        return name;
    }

    public int getSex() {
        return sex;
    }

    public int getPrice() {
        return price;
    }

    public int getPosition() {
        return position;
    }

    public List<DesignerPrintField> getPrintFields() {
        return print_fields;
    }

    /**
     * Throws IndexOutOfBoundsException outside 0 to getVariantsCount() - 1.
     */
    public DesignerVariant getVariant(int position) {
        return variants.get(position);
    }

    public int getVariantsCount() {
        return variants.size();
    }

    @Override
    public List<DesignerVariant> getVariants() {
        return variants;
    }

    /**
     * Returns the variant's list index, found through equals, not an id from the data, and -1 when
     * the variant is not in the list.
     */
    public int getVariantId(DesignerVariant designerVariant) {
        return variants.indexOf(designerVariant);
    }


    @Override
    public void fill(ReferenceHashMap rh) {
        // The parent's fill runs before the variants are filled; variants must be non-null here or
        // the loop below throws.
        super.fill(rh);

        for (DesignerVariant variant : variants) {
            variant.fill(this);
        }

    }

    public String getMainConstructorImage() {
        return main_constructor_image;
    }

    public void setMainConstructorImage(String main_constructor_image) {
        this.main_constructor_image = main_constructor_image;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setVariants(List<DesignerVariant> variants) {
        this.variants = variants;
    }

    /**
     * Writes the same field that getPrintFields reads, under the snake_case name.
     */
    public void setPrint_fields(List<DesignerPrintField> print_fields) {
        this.print_fields = print_fields;
    }

    /**
     * Writes the same field as setMainConstructorImage; both setters can be used interchangeably.
     */
    public void setMain_constructor_image(String main_constructor_image) {
        this.main_constructor_image = main_constructor_image;
    }


    public boolean isState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    public int getIs_fullprint() {
        return is_fullprint;
    }

    public void setIs_fullprint(int is_fullprint) {
        this.is_fullprint = is_fullprint;
    }

    public int getHas_base_color() {
        return has_base_color;
    }

    public void setHas_base_color(int has_base_color) {
        this.has_base_color = has_base_color;
    }

    public List<ExternalAttribute> getExternalAttributes() {
        return externalAttributes;
    }

    public void setExternalAttributes(List<ExternalAttribute> externalAttributes) {
        this.externalAttributes = externalAttributes;
    }
}
