/*
 * Contract for fetching a list of debug info items, delivered through a callback that only reports
 * success.
 */
package com.talroza.app_v2.mvp.model.debug;

import com.talroza.app_v2.entities.debug.DebugInfoItem;
import com.talroza.app_v2.mvp.model.base.SuccessCallback;

import java.util.List;

public interface DebugModel {

    interface GetDebugInfoCallback extends SuccessCallback<List<DebugInfoItem>> {
    }

    void getDebugInfo(GetDebugInfoCallback callback);

}
