package com.talroza.design.internal;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talroza.design.TreeNode;

/**
 * Отвечает за связь нод дерева со списком: определяет тип View, создаёт и заполняет
 * ViewHolder, обрабатывает выбор ноды в списке.
 */
public interface TreeNodeResolver {

    /**
     * The returned value comes back as viewType in createListViewHolder when a holder for this
     * node is created.
     */
    int getViewType(@NonNull TreeNode node);

    RecyclerView.ViewHolder createListViewHolder(@NonNull ViewGroup parent, int viewType);

    void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull TreeNode node);

    void onSelectNode(int position, @NonNull TreeNode node);
}
