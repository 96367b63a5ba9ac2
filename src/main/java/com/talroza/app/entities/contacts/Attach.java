package com.talroza.app.entities.contacts;

/**
 * A file attached to a feedback e-mail, by its path or content URI string.
 */
public class Attach {

    private final String path;

    public Attach(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
