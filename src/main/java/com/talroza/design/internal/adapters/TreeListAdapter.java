/*
 * Shows a flat list of TreeNode items in a RecyclerView and hands every view-type choice, holder
 * creation, binding and tap to a TreeNodeResolver that is set from outside. While no resolver is
 * set, the adapter reports zero items, so RecyclerView asks it for no rows. Taps come through a
 * RecyclerViewAdapterGestures helper, which is given each bound holder and is listened to only
 * while the adapter is attached to a RecyclerView.
 */
package com.talroza.design.internal.adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.talroza.core.recyclerview.RecyclerViewAdapterGestures;
import com.talroza.design.TreeNode;
import com.talroza.design.internal.TreeNodeResolver;

import java.util.List;

/**
 * @see TreeNode
 */
public class TreeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements RecyclerViewAdapterGestures.OnTapListener{

    /**
     * The list is kept as passed in, and RecyclerView positions index straight into it.
     */
    private List<? extends TreeNode> mTreeNodeList;
    private TreeNodeResolver mTreeNodeResolver;
    private RecyclerViewAdapterGestures mRecyclerViewAdapterGestures;

    public TreeListAdapter(List<? extends TreeNode> treeNodeList) {
        mTreeNodeList = treeNodeList;
        mRecyclerViewAdapterGestures = new RecyclerViewAdapterGestures(this);
    }

    public void setTreeNodeResolver(@Nullable TreeNodeResolver treeNodeResolver) {
        mTreeNodeResolver = treeNodeResolver;
    }

    @Nullable
    public TreeNodeResolver getTreeNodeResolver() {
        return mTreeNodeResolver;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return mTreeNodeResolver.createListViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The gesture helper gets the holder and its position before the resolver fills the holder
        // with node data.
        mRecyclerViewAdapterGestures.onBindViewHolder(holder, position);

        mTreeNodeResolver.bindViewHolder(holder, mTreeNodeList.get(position));
    }

    @Override
    public int getItemCount() {

        // Returning 0 without a resolver keeps RecyclerView from calling the methods below, which
        // all use the resolver.
        if (mTreeNodeResolver == null) {
            return 0;
        }

        return mTreeNodeList.size();
    }

    @Override
    public int getItemViewType(int position) {
         return mTreeNodeResolver.getViewType(mTreeNodeList.get(position));
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Registering here pairs with the removal in onDetachedFromRecyclerView.
        mRecyclerViewAdapterGestures.addOnTapListener(this);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        mRecyclerViewAdapterGestures.removeOnTapListener(this);
    }

    @Override
    public void onRecyclerViewItemTap(RecyclerView.Adapter<?> adapter, View view, int position) {
        // The tapped position picks the node from the same list used for binding, so the resolver
        // gets both the index and the node.
        mTreeNodeResolver.onSelectNode(position, mTreeNodeList.get(position));
    }
}
