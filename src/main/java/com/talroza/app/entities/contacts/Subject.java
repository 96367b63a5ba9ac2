package com.talroza.app.entities.contacts;

import android.os.Parcel;
import android.os.Parcelable;

import com.talroza.app.entities.select.SelectItem;

/**
 * A subject of the contact form (see SubjectIds): an id sent with the e-mail and the name shown.
 * Parcelable because it travels in Intents and Bundles, and the select sheet
 * (ImpSelectBottomSheetDialogFragment) puts its items in its arguments.
 */
public class Subject implements SelectItem, Parcelable {

    private final String id;
    private final String name;

    public Subject(String id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * The read order matches writeToParcel: id, then name.
     */
    protected Subject(Parcel in) {
        id = in.readString();
        name = in.readString();
    }

    public static final Creator<Subject> CREATOR = new Creator<Subject>() {
        @Override
        public Subject createFromParcel(Parcel in) {
            return new Subject(in);
        }

        @Override
        public Subject[] newArray(int size) {
            return new Subject[size];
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
