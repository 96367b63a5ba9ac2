package com.talroza.app.entities.order;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * A delivery time range: min and max in units of type ("hour", "day" or "week", see
 * DurationType). JSON {min, max, type}. Serializable because Delivery and PickupPoint are, and
 * Parcelable because PickupPointType writes it into a Parcel.
 */
public class Duration implements Serializable, Parcelable {
    private static final long serialVersionUID = 0L;

    private int min;
    private int max;
    private String type;

    public Duration(int min, int max, String type) {
        this.min = min;
        this.max = max;
        this.type = type;
    }

    /**
     * The read order matches writeToParcel: min, max, type.
     */
    protected Duration(Parcel in) {
        min = in.readInt();
        max = in.readInt();
        type = in.readString();
    }

    public static final Creator<Duration> CREATOR = new Creator<Duration>() {
        @Override
        public Duration createFromParcel(Parcel in) {
            return new Duration(in);
        }

        @Override
        public Duration[] newArray(int size) {
            return new Duration[size];
        }
    };

    public int getMin() {
        return min;
    }

    public int getMax() {
        return max;
    }

    public String getType() {
        return type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(min);
        dest.writeInt(max);
        dest.writeString(type);
    }
}
