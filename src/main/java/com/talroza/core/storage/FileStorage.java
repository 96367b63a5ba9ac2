/*
 * Base for objects that save themselves by Java serialization into a file in the app's private
 * files directory. Subclasses call saveToFile on an instance and loadFromFile to read one back,
 * then cast the result. Every non-transient field of a subclass must be serializable.
 */
package com.talroza.core.storage;

import android.content.Context;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public abstract class FileStorage implements Serializable {

    private static final boolean DEBUG = true;
    private static final String LOG_TAG = "FileStorage";

    protected static FileStorage loadFromFile(Context context, String storageFileName) throws IOException, ClassNotFoundException {
        // Throws if the file does not exist, and the finally block closes the stream even when
        // readObject fails. Returns null when the file holds an object that is not a FileStorage.
        ObjectInputStream ois = new ObjectInputStream(context.openFileInput(storageFileName));
        Object loadObject;
        try {
            loadObject = ois.readObject();
        } finally {
            ois.close();
        }

        if (loadObject instanceof FileStorage) {
            return (FileStorage) loadObject;
        } else {
            return null;
        }
    }

    protected void saveToFile(Context context, String storageFileName) throws IOException {
        // MODE_PRIVATE replaces any existing file of the same name.
        ObjectOutputStream oos = new ObjectOutputStream(context.openFileOutput(storageFileName, Context.MODE_PRIVATE));
        try {
            oos.writeObject(this);
        } finally {
            oos.close();
        }
    }
}
