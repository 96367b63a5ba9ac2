package com.talroza.app.objects.navigation;

/**
 * The profile row at the top of the menu: a name, an avatar URL (null for none) and the id it
 * reports when clicked.
 */
public class NavigationHeader {

    private int id;
    private String name;
    private String url;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
