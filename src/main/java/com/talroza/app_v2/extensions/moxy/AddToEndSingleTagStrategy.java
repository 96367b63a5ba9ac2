/*
 * Moxy state strategy that keeps at most one command per tag in the view state. Before a command
 * is applied, each queued command whose tag equals the incoming one is removed, and the incoming
 * command is added at the end.
 */
package com.talroza.app_v2.extensions.moxy;

import java.util.Iterator;
import java.util.List;

import moxy.MvpView;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.StateStrategy;

public class AddToEndSingleTagStrategy implements StateStrategy {

    @Override
    public <V extends MvpView> void beforeApply(List<ViewCommand<V>> currentState, ViewCommand<V> incomingCommand) {
        Iterator<ViewCommand<V>> entryIterator = currentState.iterator();

        while (entryIterator.hasNext()) {
            ViewCommand<V> entry = entryIterator.next();
            // Calls equals on the queued command's tag, so a null tag there throws
            // NullPointerException.
            if (entry.getTag().equals(incomingCommand.getTag())) {
                entryIterator.remove();
            }
        }

        currentState.add(incomingCommand);
    }

    @Override
    public <V extends MvpView> void afterApply(List<ViewCommand<V>> currentState, ViewCommand<V> incomingCommand) {}
}
