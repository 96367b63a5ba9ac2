/*
 * A Realm-stored record for one image, keyed by its local path and indexed by its remote path so
 * queries on either stay cheap. It also keeps the image's original width and height as doubles and
 * whether it is flipped horizontally or vertically.
 */
package com.talroza.app_v2.constructor.entities;

import io.realm.RealmObject;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;

public class ImageData extends RealmObject {
    /**
     * The local path is the primary key, so saving a second record with the same path either fails
     * or updates the existing one, depending on the Realm call used.
     */
    @PrimaryKey
    private String localPath;
    /**
     * The index speeds up queries filtered by remote path but does not make the value unique.
     */
    @Index
    private String remotePath;
    private double originWidth;
    private double originHeight;
    private boolean isFlippedHorizontally;
    private boolean isFlippedVertically;

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getRemotePath() {
        return remotePath;
    }

    public void setRemotePath(String remotePath) {
        this.remotePath = remotePath;
    }

    public double getOriginWidth() {
        return originWidth;
    }

    public void setOriginWidth(double originWidth) {
        this.originWidth = originWidth;
    }

    public double getOriginHeight() {
        return originHeight;
    }

    public void setOriginHeight(double originHeight) {
        this.originHeight = originHeight;
    }

    public boolean isFlippedHorizontally() {
        return isFlippedHorizontally;
    }

    public void setFlippedHorizontally(boolean flippedHorizontally) {
        isFlippedHorizontally = flippedHorizontally;
    }

    public boolean isFlippedVertically() {
        return isFlippedVertically;
    }

    public void setFlippedVertically(boolean flippedVertically) {
        isFlippedVertically = flippedVertically;
    }
}
