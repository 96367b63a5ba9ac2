/*
 * Shows VK photo posts as rows built from the item_our_client layout, giving each
 * OurClientViewHolder its post together with sizing values taken from the constructor. Items only
 * accumulate through addItems; nothing here removes or replaces them.
 */
package com.talroza.app.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.talroza.app.R;
import com.talroza.app.helpers.view.ViewHelper;
import com.talroza.app.view_holder.OurClientViewHolder;
import com.talroza.app_v2.entities.vk.VkPhotoPost;

import java.util.ArrayList;
import java.util.List;

public class VKPhotosWithInfoAdapter extends RecyclerView.Adapter<OurClientViewHolder> {

    private List<VkPhotoPost> list;

    private LayoutInflater inflater;
    private int screenHeight;
    private int screenWidth;

    public VKPhotosWithInfoAdapter(int screenHeight, int screenWidth) {

        this.screenHeight = screenHeight;
        this.screenWidth = screenWidth;
        // Starting with an empty list lets addItems append right away, without a null check.
        list = new ArrayList<>();
        inflater = ViewHelper.getInflater();
    }

    @Override
    public OurClientViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OurClientViewHolder(inflater, parent, R.layout.item_our_client);
    }

    @Override
    public void onBindViewHolder(OurClientViewHolder holder, int position) {
        holder.bind(list.get(position), screenWidth, screenWidth, false);
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    /**
     * Appends to the rows already shown and redraws all of them; the parameter shadows the field,
     * so this.list is the adapter's own list.
     */
    public void addItems(List<VkPhotoPost> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }
}
