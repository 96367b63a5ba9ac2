package com.talroza.app.entities.select;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A plain choice of a select sheet: an id reported when chosen and the title shown. Parcelable
 * because ImpSelectBottomSheetDialogFragment puts its items in its arguments.
 */
public class Select implements SelectItem, Parcelable {

    private final String id;
    private final String title;

    public Select(String id, String title) {
        this.id = id;
        this.title = title;
    }

    /**
     * The read order matches writeToParcel: id, then title.
     */
    protected Select(Parcel in) {
        id = in.readString();
        title = in.readString();
    }

    public static final Creator<Select> CREATOR = new Creator<Select>() {
        @Override
        public Select createFromParcel(Parcel in) {
            return new Select(in);
        }

        @Override
        public Select[] newArray(int size) {
            return new Select[size];
        }
    };

    @Override
    public String getSelectItemTitle() {
        return title;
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
        dest.writeString(title);
    }
}
