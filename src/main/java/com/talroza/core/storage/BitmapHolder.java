/*
 * Wraps a Bitmap so it can be Java-serialized. The image is kept as PNG bytes, while the Bitmap
 * object itself is transient and rebuilt from those bytes when it is asked for.
 */
package com.talroza.core.storage;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.Serializable;

public class BitmapHolder implements Serializable {
    private transient Bitmap mBitmap;
    private byte[] mBitmapBytes;

    public BitmapHolder(Bitmap bitmap) {
        init(bitmap, false);
    }

    /**
     * With dropBitmap true only the bytes are kept, so the first getBitmap call decodes them.
     */
    public BitmapHolder(Bitmap bitmap, boolean dropBitmap) {
        init(bitmap, dropBitmap);
    }

    private void init(Bitmap bitmap, boolean dropBitmap) {
        mBitmap = bitmap;

        // Keep the bitmap as PNG bytes so it survives serialization
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument of 100 does not change the output. Compression
        // has to run before the bitmap reference is dropped.
        mBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        if (dropBitmap) {
            mBitmap = null;
        }
        mBitmapBytes = stream.toByteArray();
    }

    public Bitmap getBitmap() {
        return getBitmap(false);
    }

    public Bitmap getBitmap(boolean dropCache) {

        // After deserialization the transient field is null, so this branch decodes from the
        // bytes. With dropCache true, each call decodes anew and returns a new Bitmap without
        // caching it.
        if (mBitmap == null && mBitmapBytes != null) {

            Bitmap result = BitmapFactory.decodeByteArray(mBitmapBytes, 0, mBitmapBytes.length);
            if (dropCache) return result;

            mBitmap = result;
        }
        return mBitmap;
    }
}
