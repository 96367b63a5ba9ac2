package com.talroza.app.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.talroza.app.entities.store.FilterTreeNode;
import com.talroza.app.view_holder.FilterViewHolder;
import com.talroza.design.TreeNode;
import com.talroza.design.activities.TreeActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks a catalog filter (tag or category) from its tree, one level per screen, with the filter
 * rows of the store (FilterViewHolder) and the title of each level from the "activityTitle"
 * extra. The result is the path of positions to the chosen leaf, as the ArrayList<Integer>
 * "resultPositionsPath" that the store reads.
 */
public class SelectFilterTreeActivity extends TreeActivity {

    private static final String EXTRA_LEVEL_TITLES = "activityTitle";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportFragmentManager().addOnBackStackChangedListener(this::showLevelTitle);
        showLevelTitle();
    }

    @Override
    public RecyclerView.ViewHolder createListViewHolder(ViewGroup parent, int viewType) {
        return new FilterViewHolder(LayoutInflater.from(parent.getContext()), parent);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, TreeNode item) {
        ((FilterViewHolder) holder).bind((FilterTreeNode) item);
    }

    @Override
    public void onSelectNode(int position, TreeNode item) {
        List<? extends TreeNode> childs = item.getChilds();
        if (childs != null && !childs.isEmpty()) {
            super.onSelectNode(position, item);
            return;
        }
        RetainFragment retainFragment = (RetainFragment) getSupportFragmentManager()
                .findFragmentByTag(RetainFragment.class.getSimpleName());
        ArrayList<Integer> positionsPath = new ArrayList<>(retainFragment.getPositionsPath());
        positionsPath.add(position);

        Intent data = new Intent();
        data.putIntegerArrayListExtra(INTENT_EXTRA_RESULT_POSITIONS_PATH, positionsPath);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * The title of the level shown: one level per back stack entry.
     */
    private void showLevelTitle() {
        int[] titles = getIntent().getIntArrayExtra(EXTRA_LEVEL_TITLES);
        int level = getSupportFragmentManager().getBackStackEntryCount();
        if (titles != null && titles.length > 0 && getSupportActionBar() != null) {
            getSupportActionBar().setTitle(titles[Math.min(level, titles.length - 1)]);
        }
    }
}
