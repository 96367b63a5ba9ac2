/*
 * Queues showDebugInfo calls and forwards them to attached DebugView instances, so a view that
 * attaches later receives the newest debug item list.
 */
package com.talroza.app_v2.mvp.views.debug;

import com.talroza.app_v2.entities.debug.DebugInfoItem;

import java.util.Iterator;
import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

public class DebugView$$State extends MvpViewState<DebugView> implements DebugView {

    @Override
    public void showDebugInfo(final List<DebugInfoItem> debugInfoItems) {
        // Queued before the view check with AddToEndSingleStrategy, so an earlier debug-info
        // command is replaced and only the newest list is kept. With no view attached, the method
        // returns right after queueing.
        DebugView$$State.ShowDebugInfoCommand showDebugInfoCommand = new DebugView$$State.ShowDebugInfoCommand(debugInfoItems);
        this.viewCommands.beforeApply(showDebugInfoCommand);
        if (this.hasNotView()) return;
        Iterator<DebugView> iterator = this.views.iterator();

        while (iterator.hasNext()) {
            DebugView view = iterator.next();
            view.showDebugInfo(debugInfoItems);
        }

        this.viewCommands.afterApply(showDebugInfoCommand);
    }

    /**
     * Stores the caller's list reference, not a copy, so a replay shows the list as it is at
     * replay time.
     */
    public class ShowDebugInfoCommand extends ViewCommand<DebugView> {
        public final List<DebugInfoItem> debugInfoItems;

        ShowDebugInfoCommand(List<DebugInfoItem> debugInfoItems) {
            super("showDebugInfo", AddToEndSingleStrategy.class);
            this.debugInfoItems = debugInfoItems;
        }

        public void apply(DebugView mvpView) {
            mvpView.showDebugInfo(this.debugInfoItems);
        }
    }
}
