/*
 * A Parcelable pickup point category with name, cost, logo, duration and selection flag, so it can
 * be passed between Android components. The Parcel constructor must read fields in exactly the
 * order writeToParcel writes them: name, cost, logo, selection byte, then duration.
 */
package com.talroza.app.entities.order;

import android.os.Parcel;
import android.os.Parcelable;

public class PickupPointType implements Parcelable {

    private String name;
    private Integer cost;
    private String logo;
    private Duration duration;
    private boolean isSelected = false;

    public PickupPointType() {
    }

    protected PickupPointType(Parcel in) {
        name = in.readString();
        // readValue restores a boxed cost that may be null, matching the writeValue call.
        cost = (Integer) in.readValue(Integer.class.getClassLoader());
        logo = in.readString();
        // The boolean travels as a byte, 1 for true and 0 for false; any non-zero byte reads back
        // as true.
        isSelected = in.readByte() != 0;
        // Duration must be Parcelable; a null duration written by writeParcelable reads back as
        // null.
        duration = in.readParcelable(Duration.class.getClassLoader());
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<PickupPointType> CREATOR = new Creator<PickupPointType>() {
        @Override
        public PickupPointType createFromParcel(Parcel in) {
            return new PickupPointType(in);
        }

        @Override
        public PickupPointType[] newArray(int size) {
            return new PickupPointType[size];
        }
    };

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getCost() {
        return cost;
    }

    public void setCost(Integer cost) {
        this.cost = cost;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public Duration getDuration() {
        return duration;
    }

    public void setDuration(Duration duration) {
        this.duration = duration;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    @Override
    public int describeContents() {
        // 0 declares that the contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        // writeValue, unlike writeInt, keeps a null cost distinguishable on the reading side.
        dest.writeValue(cost);
        dest.writeString(logo);
        dest.writeByte((byte) (isSelected ? 1 : 0));
        dest.writeParcelable(duration, flags);
    }
}
