/*
 * Satisfies the Predict Storage interface while keeping nothing: put discards its value and get
 * always returns null.
 */
package com.talroza.app.analytics.predict;

import com.emarsys.predict.Storage;

public class PredictStorage implements Storage {

    @Override
    public void put(String key, Object value) {

    }

    @Override
    public Object get(String key) {
        return null;
    }

}
