package com.talroza.app_v2.ui.list.legacy.adapters.base;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talroza.app_v2.ui.view_holders.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Base for the legacy adapters; it keeps its own copy of the list and sends the matching change
 * notifications itself.
 */
@Deprecated
public abstract class BaseAdapter<Type, VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {

    protected static final int NOT_FOUND = -1;

    private List<Type> items;
    private LayoutInflater inflater;

    public BaseAdapter(LayoutInflater inflater) {
        this.inflater = inflater;
    }

    @Override
    public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

    @Override
    public abstract void onBindViewHolder(VH holder, int position);

    @Override
    public int getItemCount() {
        // The list stays null until items are first set or added, so count it as empty until then.
        return items != null ? items.size() : 0;
    }

    public void setItems(List<Type> items) {
        // The incoming list is copied, so later changes to it do not reach the adapter unnoticed;
        // a null argument yields an empty list.
        this.items = new ArrayList<>();
        if (items != null) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void addItems(List<Type> items) {
        // Taken before the append, so the inserted range starts at the old end. With 5 items,
        // adding 3 notifies positions 5 to 7.
        final int startPosition = getItemCount();
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        this.items.addAll(items);
        notifyItemRangeInserted(startPosition, items.size());
    }

    /**
     * Subclasses throw this from onCreateViewHolder for a view type they do not handle.
     */
    protected IllegalArgumentException getUnknownViewHolderTypeException() {
        return new IllegalArgumentException("Unknown ViewHolder Type!");
    }

    protected List<Type> getItems() {
        return items;
    }

    protected LayoutInflater getInflater() {
        return inflater;
    }

    protected Type getItem(int pos) {
        return getItems().get(pos);
    }

    /**
     * добавить элемент на указанную позицию, либо заменить предыдущий, если на указанной была
     * View такого же типа
     *
     * @param item объект, который нужно вставить
     * @param position позиция на которой нужно разместить элемент
     * @param targetViewType тип Holder, при совпадении с которым элемент на позиции заменяется
     */
    protected void setObject(@NonNull final Type item, int position, int targetViewType) {
        // если на переданной позиции такой же объект, то просто меняем его данные
        if (getItemCount() > position && getItemViewType(position) == targetViewType) {
            // Same view type at this position: swap the object in place and send a change with a
            // payload, not a remove and insert.
            getItems().remove(position);
            getItems().add(position, item);
            notifyItemChanged(position, item);
        } else {
            // иначе вставляем по позиции
            if (getItems() == null) {
                setItems(new ArrayList<>());
            }
            // Positions past the end are clamped so the insert appends. With 2 items, position 7
            // becomes 2.
            if (position > getItemCount()) {
                position = getItemCount();
            }
            getItems().add(position, item);
            notifyItemInserted(position);
        }
    }

    /**
     * Удалить объект по типу холдера
     */
    protected void removeObjectByType(int type) {
        // Only the first item of this type is removed, and a missing type changes nothing.
        final int position = findPositionByType(type);
        if (position == NOT_FOUND) {
            return;
        }
        getItems().remove(position);
        notifyItemRangeRemoved(position, 1);
    }

    /**
     * Найти позицию объекта по типу холдера
     *
     * @param type тип холдера, который надо найти
     * @return позиция первого объекта такого типа, либо NOT_FOUND
     */
    protected int findPositionByType(int type) {
        // Scans from the start, so with several items of one type the lowest position wins.
        if (getItemCount() == 0) {
            return NOT_FOUND;
        }
        for (int i = 0; i < getItemCount(); i++) {
            if (getItemViewType(i) == type) {
                return i;
            }
        }
        return NOT_FOUND;
    }
}
