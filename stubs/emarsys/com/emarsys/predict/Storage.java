// Stand-in for Emarsys Predict's storage hook: where the session keeps its visitor id between sends.
package com.emarsys.predict;

public interface Storage {

    void put(String key, Object value);

    Object get(String key);
}
