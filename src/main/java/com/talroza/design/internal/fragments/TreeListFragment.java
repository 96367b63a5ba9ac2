/*
 * Hosts a vertical RecyclerView backed by a TreeListAdapter and takes its TreeNodeResolver from
 * the context it attaches to. The adapter is created in newInstance and kept in a field rather
 * than in the arguments. setRetainInstance(true) keeps this instance, and with it the adapter,
 * across host recreation. The resolver is set in onAttach and cleared in onDetach, so rows appear
 * only while the fragment is attached to a resolving context. A start position is stored in the
 * arguments bundle and applied each time the view is created.
 */
package com.talroza.design.internal.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talroza.core.BaseFragment;
import com.talroza.design.R;
import com.talroza.design.TreeNode;
import com.talroza.design.internal.TreeNodeResolver;
import com.talroza.design.internal.adapters.TreeListAdapter;

import java.util.List;

public class TreeListFragment extends BaseFragment {

    /**
     * This is the arguments key for the scroll position; a value of -1, which is also the default
     * when reading, means no position.
     */
    private static final String ARGUMENT_START_POSITION = "startPosition";

    private RecyclerView mRecyclerView;
    private TreeListAdapter mTreeListAdapter;

    public static TreeListFragment newInstance(List<? extends TreeNode> treeNodeList) {
        TreeListFragment treeListFragment = new TreeListFragment();

        // The adapter exists only in this field, so a fragment built without newInstance has none;
        // the null checks in onAttach and onDetach allow for that.
        treeListFragment.mTreeListAdapter = new TreeListAdapter(treeNodeList);

        return treeListFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRetainInstance(true);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // A context that does not implement TreeNodeResolver leaves the adapter without a
        // resolver, so it shows zero items.
        if (context instanceof TreeNodeResolver && mTreeListAdapter != null) {
            mTreeListAdapter.setTreeNodeResolver((TreeNodeResolver) context);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tree_list, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mRecyclerView = view.findViewById(R.id.tree_list_recycler);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // The same adapter is set on each new view, because the retained instance outlives its
        // views.
        mRecyclerView.setAdapter(mTreeListAdapter);

        Bundle arguments = getArguments();

        if (arguments != null) {
            // Устанавливаем позицию скролла
            int startPosition = arguments.getInt(ARGUMENT_START_POSITION, -1);

            if (startPosition != -1) {
                // This applies a position saved by setPosition, even one saved before the view
                // existed.
                mRecyclerView.scrollToPosition(startPosition);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Removing the adapter from the outgoing RecyclerView lets it unregister its tap listener,
        // since the retained adapter lives on after this view.
        mRecyclerView.setAdapter(null);
        mRecyclerView = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();

        if (mTreeListAdapter != null) {
            mTreeListAdapter.setTreeNodeResolver(null);
        }
    }

    /**
     * Перемещает список на нужную позицию. Позиция сохраняется в аргументах фрагмента
     * и применяется при создании View.
     *
     * @param position индекс элемента в списке
     */
    public void setPosition(int position) {
        Bundle arguments;

        // The existing bundle is reused so other arguments are kept; only the start position key
        // is overwritten.
        if (getArguments() != null) {
            arguments = getArguments();
        } else {
            arguments = new Bundle();
        }
        arguments.putInt(ARGUMENT_START_POSITION, position);
        setArguments(arguments);

        // It scrolls at once only when a view exists; otherwise onViewCreated applies the stored
        // value later.
        if (mRecyclerView != null) {
            mRecyclerView.scrollToPosition(position);
        }
    }
}
