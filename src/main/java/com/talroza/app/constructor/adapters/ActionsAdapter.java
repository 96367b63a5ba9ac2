/*
 * Base RecyclerView adapter that holds a list of items, remembers the last selected position and
 * reports taps. Each bound row gets a click listener that first updates the selection through
 * onAction and then hands the item and position to the listener. Subclasses supply layouts and
 * view types, and may override onAction to refuse a selection. Selection changes and addItems
 * redraw every row with notifyDataSetChanged.
 */
package com.talroza.app.constructor.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class ActionsAdapter <Action> extends RecyclerView.Adapter {

    /**
     * Index of the highlighted item. It starts at 0 and becomes -1 when a lookup finds nothing,
     * which getItemLastSelected treats as no selection.
     */
    private int lastSelected = 0;
    /**
     * True only when the latest setSelected moved to a different, non-negative position.
     */
    private boolean selectedNewElement = false;

    private List<Action> items;

    private Activity activity;
    private LayoutInflater inflater;
    private OnActionClickListener onActionClickListener;


    public abstract int getLayoutId();


    public ActionsAdapter(Activity activity, List<Action> items, OnActionClickListener<Action> onActionClickListener) {
        this.items = items;
        this.activity = activity;
        inflater = this.activity.getLayoutInflater();
        this.onActionClickListener = onActionClickListener;
    }

    public ActionsAdapter(Activity activity, Action[] items, OnActionClickListener<Action> onActionClickListener) {
        // Copied into an ArrayList because the list from Arrays.asList is fixed-size, and
        // subclasses later insert and append items.
        this.items = new ArrayList<>(Arrays.asList(items));
        this.activity = activity;
        inflater = this.activity.getLayoutInflater();
        this.onActionClickListener = onActionClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        return new ActionViewHolder(inflater.inflate(getLayoutId(), parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the tap is ignored entirely, so the selection does not change
                // either.
                if (onActionClickListener != null) {
                    // The selection is updated before the listener runs, so getLastSelected and
                    // getSelectedNewElement already reflect the tap inside onActionClick.
                    onAction(position);
                    onActionClickListener.onActionClick(items.get(position), position);
                }
            }
        });
    }

    public void onAction(int position){
        setSelected(position);
    }

    public LayoutInflater getInflater() {
        return inflater;
    }

    public List<Action> getItems() {
        return items;
    }

    public Activity getActivity() {
        return activity;
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    public void setSelected(int position) {
        // Example: with lastSelected 2, setSelected(5) gives true, a repeated setSelected(5) gives
        // false, and setSelected(-1) gives false.
        selectedNewElement = (position != lastSelected && position > -1);
        setLastSelected(position);
        notifyDataSetChanged();
    }

    public void addItems(List<Action> items) {
        // Copy first, because if the caller passes this adapter's own list, clear would empty the
        // source before addAll.
        List<Action> newItems = new ArrayList<>(items);
        this.items.clear();
        this.items.addAll(newItems);
        notifyDataSetChanged();
    }

    public static class ActionViewHolder extends RecyclerView.ViewHolder {
        public ActionViewHolder(View view) {
            super(view);
        }
    }

    public interface OnActionClickListener<Action> {
        void onActionClick(Action item, int position );
    }

    public int getLastSelected() {
        return lastSelected;
    }

    public Action getItemLastSelected() {
        // Returns null for -1 or for any index past the end.
        if(lastSelected >= 0 && items.size() > lastSelected) {
            return items.get(lastSelected);
        }
        return null;
    }

    public void setLastSelected(int lastSelected) {
        this.lastSelected = lastSelected;
    }

    public boolean getSelectedNewElement( ) {
        return selectedNewElement;
    }
}
