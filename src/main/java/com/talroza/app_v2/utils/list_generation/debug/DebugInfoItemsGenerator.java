/*
 * Builds the mixed item list for a debug-info adapter: a new NetworkDebugInfo always comes first,
 * followed by the given items in their original order. An empty input yields a one-element list.
 */
package com.talroza.app_v2.utils.list_generation.debug;

import com.talroza.app_v2.entities.debug.DebugInfoItem;
import com.talroza.app_v2.entities.debug.NetworkDebugInfo;

import java.util.ArrayList;
import java.util.List;

public class DebugInfoItemsGenerator {
    public List<Object> generateDebugInfoItems(List<DebugInfoItem> debugInfoItems) {
        List<Object> debugInfoAdapterItems = new ArrayList<>();
        debugInfoAdapterItems.add(new NetworkDebugInfo());
        debugInfoAdapterItems.addAll(debugInfoItems);
        return debugInfoAdapterItems;
    }
}
