package com.talroza.app.entities;

import com.google.gson.annotations.SerializedName;

/**
 * The body of PUT /user/profile, made from the UserProfile being saved: the id, the e-mail, the
 * full name (its parts joined by Requests.UPDATE_PROFILE_FULL_NAME_SEPARATOR_MARK) and the avatar
 * as base64. The keys cannot be seen in the code; they take the snake_case form of UserProfile:
 * id, email, full_name, avatar_file.
 */
public class UserData {

    private String id;
    private String email;
    @SerializedName("full_name")
    private String fullName;
    @SerializedName("avatar_file")
    private String avatarFile;

    public UserData(UserProfile profile) {
        this.id = profile.getId();
        this.email = profile.getEmail();
        this.fullName = profile.getFullName();
        this.avatarFile = profile.getAvatarFile();
    }
}
