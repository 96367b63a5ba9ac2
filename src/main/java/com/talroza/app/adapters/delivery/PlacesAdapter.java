/*
 * Shows place search results, as Result objects from the google_places package, with title strings
 * between them in one list. getItemViewType picks the row kind by class, and the create and bind
 * methods switch on that same code. Place rows get the shared OnActions callback.
 */
package com.talroza.app.adapters.delivery;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.talroza.app.app.AppAdapter;
import com.talroza.app.objects.google_places.Result;
import com.talroza.app.view_holder.delivery.FilterTitleViewHolder;
import com.talroza.app.view_holder.delivery.PlacesViewHolder;

public class PlacesAdapter extends AppAdapter<Object, RecyclerView.ViewHolder> {

    private final int PLACE = 0;
    private final int TITLE = 1;
    private PlacesViewHolder.OnActions onActions;

    public PlacesAdapter(PlacesViewHolder.OnActions onActions) {
        this.onActions = onActions;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case PLACE:
                return new PlacesViewHolder(inflater, parent);
            default:
                // Every code other than PLACE gets a FilterTitleViewHolder, the same title row
                // FilterAdapter uses.
                return new FilterTitleViewHolder(inflater, parent);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case PLACE:
                ((PlacesViewHolder) holder).bind((Result) items.get(position), onActions);
                break;
            default:
                ((FilterTitleViewHolder) holder).bind((String) items.get(position));
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {

        Object item = items.get(position);

        // An item that is not a Result, null included, becomes a title row and is cast to String
        // on bind, so the list may hold only Result objects and strings.
        if (item instanceof Result)
            return PLACE;
        else
            return TITLE;
    }
}
