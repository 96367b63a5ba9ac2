package com.talroza.app.entities.help;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One question of the help list with its answer (HTML). Parcelable because it travels in the
 * Intent and arguments of the help details screen.
 * <p>
 * The keys inside the help JSON cannot be seen in the code (only the outer "LIST" of HelpsData);
 * they take the snake_case field names: question, answer.
 */
public class HelpItem implements Parcelable {

    private String question;
    private String answer;

    /**
     * The read order matches writeToParcel: question, then answer.
     */
    protected HelpItem(Parcel in) {
        question = in.readString();
        answer = in.readString();
    }

    public static final Creator<HelpItem> CREATOR = new Creator<HelpItem>() {
        @Override
        public HelpItem createFromParcel(Parcel in) {
            return new HelpItem(in);
        }

        @Override
        public HelpItem[] newArray(int size) {
            return new HelpItem[size];
        }
    };

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(question);
        dest.writeString(answer);
    }
}
