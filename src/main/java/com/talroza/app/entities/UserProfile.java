package com.talroza.app.entities;

import com.google.gson.annotations.SerializedName;

/**
 * The user's profile as GET /user/profile returns it. The full name is one string, "Last First
 * Middle" (UserProfileWrapper splits it on spaces).
 * <p>
 * Only id, email and phone can be told from the code; the full name and avatar keys cannot be
 * seen, so they take the snake_case form of the neighbouring entities: full_name, avatar_file.
 */
public class UserProfile {

    /**
     * A string, though it holds a number: getUserId parses it with Long.valueOf.
     */
    private String id;
    private String email;
    @SerializedName("full_name")
    private String fullName;
    private String phone;
    /**
     * The avatar image as base64, set only when the profile is sent.
     */
    @SerializedName("avatar_file")
    private String avatarFile;

    public UserProfile() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAvatarFile() {
        return avatarFile;
    }

    public void setAvatarFile(String avatarFile) {
        this.avatarFile = avatarFile;
    }
}
