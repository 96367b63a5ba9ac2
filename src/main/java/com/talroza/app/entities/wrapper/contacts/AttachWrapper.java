/*
 * Exposes an attachment's stored path as a file extension and as a parsed Android Uri, reading the
 * path again on each call.
 */
package com.talroza.app.entities.wrapper.contacts;

import android.net.Uri;

import com.talroza.app.entities.contacts.Attach;

public class AttachWrapper {
    private Attach attach;

    public AttachWrapper(Attach attach) {
        this.attach = attach;
    }

    public String getExtension() {
        String path = attach.getPath();

        int indexExt = path.lastIndexOf(".");

        // Keeps the dot, so "a/b.png" gives ".png"; a path with no dot makes lastIndexOf return
        // -1, and substring(-1) then throws.
        return path.substring(indexExt);
    }

    public Uri getPathUri(){
        return Uri.parse(attach.getPath());
    }
}
