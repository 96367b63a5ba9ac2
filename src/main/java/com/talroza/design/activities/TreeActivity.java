/*
 * Lets the user walk down a tree of TreeNode items one level at a time and returns the path of
 * chosen indexes as the activity result. Each level is a TreeListFragment in the container, pushed
 * onto the fragment back stack. RetainFragment holds a stack of positions that grows on each
 * descent and shrinks on each back press, keeping the two in step. The root list and an optional
 * start path arrive as intent extras, and the start path opens the activity already descended. The
 * activity also serves as the TreeNodeResolver that builds rows and receives node taps.
 */
package com.talroza.design.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.talroza.core.BaseActivity;
import com.talroza.design.R;
import com.talroza.design.TreeNode;
import com.talroza.design.internal.TreeNodeResolver;
import com.talroza.design.internal.fragments.TreeListFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

public class TreeActivity extends BaseActivity implements TreeNodeResolver {
    private static final String LOG_TAG = "TreeActivity";
    private static final boolean DEBUG = false;
    /**
     * Keys for intent extras: onCreate reads the start path and node list, and onSelectNode writes
     * the result path.
     */
    public static final String INTENT_EXTRA_START_POSITIONS_PATH = "startPositionsPath";
    public static final String INTENT_EXTRA_TREE_NODE_LIST = "treeNodeList";
    public static final String INTENT_EXTRA_RESULT_POSITIONS_PATH = "resultPositionsPath";
    private RetainFragment mRetainFragment;

    public static class DefaultTreeNodeViewHolder extends RecyclerView.ViewHolder {
        public TextView mTextView;
        public ImageView mImageView;

        public DefaultTreeNodeViewHolder(View itemView) {
            super(itemView);
            mTextView = (TextView) itemView.findViewById(R.id.text_view);
            mImageView = (ImageView) itemView.findViewById(R.id.image_view);
        }
    }

    /**
     * Keeps the position path across configuration changes through setRetainInstance, and across
     * process recreation through the saved state bundle.
     */
    public static class RetainFragment extends Fragment {
        private static final String STATE_POSITIONS_PATH = "positionsPath";
        private Stack<Integer> mPositionsPath;

        public RetainFragment() {
            mPositionsPath = new Stack<>();
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setRetainInstance(true);
            if (savedInstanceState != null) {
                ArrayList<Integer> saved = savedInstanceState.getIntegerArrayList(STATE_POSITIONS_PATH);
                if (saved != null) {
                    mPositionsPath.clear();
                    mPositionsPath.addAll(saved);
                }
            }
        }

        @Override
        public void onSaveInstanceState(Bundle outState) {
            super.onSaveInstanceState(outState);
            // Bundle stores integer lists as ArrayList, so the stack is copied into one. The
            // bottom of the stack comes first, so addAll on restore rebuilds the same order.
            outState.putIntegerArrayList(STATE_POSITIONS_PATH, new ArrayList<>(mPositionsPath));
        }

        public Stack<Integer> getPositionsPath() {
            return mPositionsPath;
        }
    }

    /**
     * Subclasses can override this to supply another layout, which must contain the container view
     * the fragments are placed in.
     */
    protected int getContentViewId() {
        return R.layout.activity_tree;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(getContentViewId());
        initToolbar(true);

        // Looked up by tag first, so a recreated activity reuses the retained instance and its
        // path instead of starting with an empty one.
        mRetainFragment = (RetainFragment) getSupportFragmentManager().findFragmentByTag(RetainFragment.class.getSimpleName());
        if (mRetainFragment == null) {
            mRetainFragment = new RetainFragment();
            getSupportFragmentManager().beginTransaction().add(mRetainFragment, RetainFragment.class.getSimpleName()).commit();
        }

        List<? extends TreeNode> treeNodeList = null;

        // On recreation the fragment manager restores the lists and back stack itself, so the tree
        // is built only on a fresh start.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            if (intent.hasExtra(INTENT_EXTRA_TREE_NODE_LIST)) {
                try {
                    // Only the outer cast to List can fail here; the element types are not checked
                    // at runtime.
                    treeNodeList = (List<? extends TreeNode>) intent.getSerializableExtra(INTENT_EXTRA_TREE_NODE_LIST);
                } catch (ClassCastException e) {
                    Log.e(LOG_TAG, "invalid class passed to activity:\n" + e);
                    finish();
                    return;
                }
            }

            if (intent.hasExtra(INTENT_EXTRA_START_POSITIONS_PATH)) {
                // The root list is added without a back stack entry, so pressing back while it is
                // showing finishes the activity.
                TreeListFragment treeListFragment = TreeListFragment.newInstance(treeNodeList);
                getSupportFragmentManager().beginTransaction().replace(R.id.container, treeListFragment).commit();

                List<Integer> startPositionsPath = intent.getIntegerArrayListExtra(INTENT_EXTRA_START_POSITIONS_PATH);
                Stack<Integer> positionsPath = mRetainFragment.getPositionsPath();
                // An index that points to a node with children is pushed onto the path and opens a
                // new level on the back stack. The first index that points to a leaf is instead
                // marked via setPosition in the deepest list, and an out-of-range index stops the
                // walk. For example, with path [2, 0], where node 2 has children and its child 0
                // is a leaf, this pushes 2, opens node 2's children and sets position 0 there.
                for (Integer position : startPositionsPath) {
                    if (position >= 0 && position < treeNodeList.size()) {
                        TreeNode treeNode = treeNodeList.get(position);
                        List<? extends TreeNode> childs = treeNode.getChilds();
                        if (childs != null && childs.size() > 0) {
                            positionsPath.add(position);
                            treeListFragment = TreeListFragment.newInstance(childs);
                            getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.container, treeListFragment).commit();
                        } else {
                            treeListFragment.setPosition(position);
                            break;
                        }
                        // Moves one level down so the next index is checked against this node's
                        // children.
                        treeNodeList = childs;
                    } else {
                        break;
                    }
                }
            } else {
                TreeListFragment treeListFragment = TreeListFragment.newInstance(treeNodeList);
                getSupportFragmentManager().beginTransaction().replace(R.id.container, treeListFragment).commit();
            }
        }
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // The size check guards the pop when back leaves the root list, where the path is already
        // empty.
        if (mRetainFragment.getPositionsPath().size() > 0) {
            mRetainFragment.getPositionsPath().pop();
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        final int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            ActionBar actionBar = getSupportActionBar();
            // Home acts as back only while the up arrow is enabled, and the event is consumed
            // either way.
            if (actionBar != null && (actionBar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0) {
                onBackPressed();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    // TreeNodeResolver implementation
    @Override
    public int getViewType(TreeNode item) {
        // Every node gets view type 0, so all rows here use DefaultTreeNodeViewHolder.
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder createListViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater li = LayoutInflater.from(parent.getContext());
        return new DefaultTreeNodeViewHolder(li.inflate(R.layout.view_tree_node_default, parent, false));
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, TreeNode item) {
        // Holders of other types are left untouched. The text is the node's toString, and the
        // image view is shown only for nodes with children and removed from the layout otherwise.
        if (holder instanceof DefaultTreeNodeViewHolder){
            DefaultTreeNodeViewHolder defaultTreeNodeViewHolder = (DefaultTreeNodeViewHolder) holder;
            defaultTreeNodeViewHolder.mTextView.setText(item.toString());

            boolean hasChilds = item.getChilds() != null && item.getChilds().size() > 0;
            defaultTreeNodeViewHolder.mImageView.setVisibility(hasChilds ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onSelectNode(int position, TreeNode item) {
        Stack<Integer> positionsPath = mRetainFragment.getPositionsPath();
        // The position is pushed before the children check. A leaf's own index therefore ends the
        // result path, while for a node with children the push is undone by the back press that
        // leaves its level.
        positionsPath.add(position);

        List<? extends TreeNode> childs = item.getChilds();
        if (childs != null && childs.size() > 0) {
            TreeListFragment treeListFragment = TreeListFragment.newInstance(childs);

            getSupportFragmentManager()
                    .beginTransaction()
                    .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_right, android.R.anim.slide_in_left, android.R.anim.slide_out_right)
                    .addToBackStack(null)
                    .replace(R.id.container, treeListFragment)
                    .commit();
        } else {
            Intent data = new Intent();
            // The Stack is sent as a Serializable extra, ordered from the root index down to the
            // chosen leaf. For example, choosing leaf 3 inside node 1 gives [1, 3].
            data.putExtra(INTENT_EXTRA_RESULT_POSITIONS_PATH, positionsPath);
            setResult(RESULT_OK, data);
            finish();
        }
    }

}
