/*
 * Splits the profile's full name on spaces and reads each part by position, taking the order as
 * last name, first name, then middle name.
 */
package com.talroza.app_v2.entities.wrapper.user;

import com.talroza.app.entities.UserProfile;

public class UserProfileWrapper {

    private final UserProfile userProfile;

    private static final String FULL_NAME_SEPARATOR = " ";
    private static final int LAST_NAME_POSITION_IN_FULL_NAME = 0;
    private static final int FIRST_NAME_POSITION_IN_FULL_NAME = 1;
    private static final int MIDDLE_NAME_POSITION_IN_FULL_NAME = 2;

    public UserProfileWrapper(UserProfile userProfile) {
        this.userProfile = userProfile;
    }

    public String getFirstName() {
        return getNameByPositionFromFullName(FIRST_NAME_POSITION_IN_FULL_NAME);
    }

    public String getLastName() {
        return getNameByPositionFromFullName(LAST_NAME_POSITION_IN_FULL_NAME);
    }

    public String getMiddleName() {
        return getNameByPositionFromFullName(MIDDLE_NAME_POSITION_IN_FULL_NAME);
    }

    private String getNameByPositionFromFullName(int position) {
        String name;
        try {
            // A missing part becomes an empty string, so "Doe Jane" gives "" for the middle name.
            // The name is split again on every call.
            name = splitFullName()[position];
        } catch (ArrayIndexOutOfBoundsException ex) {
            name = "";
        }

        return name;
    }

    private String[] splitFullName() {
        String fullName = getFullName();
        // A space is a literal regex here. Consecutive spaces produce empty parts, so "Doe  Jane"
        // puts "" at the first-name position.
        return fullName.split(FULL_NAME_SEPARATOR);
    }

    private String getFullName() {
        String fullName = userProfile.getFullName();
        // Mapping null to "" makes every part empty instead of throwing: "".split(" ") yields one
        // empty element, and later positions fall into the out-of-bounds branch.
        return fullName == null ? "" : fullName;
    }

}
