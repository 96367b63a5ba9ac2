package com.talroza.app.entities.contacts;

import android.os.Parcel;
import android.os.Parcelable;

import com.talroza.app.entities.select.SelectItem;

/**
 * A cause of a return, chosen in the contact form under the exchange and return subject (see
 * CauseIds): an id sent with the e-mail and the name shown. Parcelable because the select sheet
 * (ImpSelectBottomSheetDialogFragment) puts its items in its arguments.
 */
public class Cause implements SelectItem, Parcelable {

    private final String id;
    private final String name;

    public Cause(String id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * The read order matches writeToParcel: id, then name.
     */
    protected Cause(Parcel in) {
        id = in.readString();
        name = in.readString();
    }

    public static final Creator<Cause> CREATOR = new Creator<Cause>() {
        @Override
        public Cause createFromParcel(Parcel in) {
            return new Cause(in);
        }

        @Override
        public Cause[] newArray(int size) {
            return new Cause[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public String getSelectItemTitle() {
        return name;
    }

    @Override
    public String getSelectItemId() {
        return id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
    }
}
