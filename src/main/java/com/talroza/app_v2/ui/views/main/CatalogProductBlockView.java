/*
 * Wires one catalog block of a screen: it looks up the loading, list, error, title and "show all"
 * views inside a given root, and fills a horizontal list through an adapter. The block acts as the
 * adapter's product listener and forwards product clicks and impressions, plus "show all" clicks,
 * to one outside listener. That listener may be set at any time after construction, and events
 * arriving while it is null are dropped. Callers switch the loading, content and error views on
 * and off themselves.
 */
package com.talroza.app_v2.ui.views.main;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talroza.app.R;
import com.talroza.app.adapters.main.CatalogProductBlockAdapter;
import com.talroza.app.entities.store.ShortItem;
import com.talroza.app.view_holder.main.CatalogProductViewHolder;

import java.util.List;

public class CatalogProductBlockView implements CatalogProductViewHolder.CatalogProductViewHolderListener {

    private final LayoutInflater inflater;
    private final ViewGroup root;

    private View blockProductLoading;
    private RecyclerView blockProductList;
    private CatalogProductBlockAdapter adapter;
    private View blockProductError;
    private View showAllText;
    private TextView blockTitleText;
    /**
     * Handed to the adapter at setup and passed back unchanged when the "show all" text is
     * clicked.
     */
    private final String blockType;

    private CatalogProductBlockViewListener listener;

    /**
     * Order matters: initViews fills the view fields that setupProductList and initListeners
     * dereference, so either of those running first would throw a NullPointerException.
     */
    public CatalogProductBlockView(ViewGroup root, LayoutInflater inflater, String blockType) {
        this.root = root;
        this.inflater = inflater;
        this.blockType = blockType;

        initViews();
        setupProductList();
        initListeners();
    }

    private void initListeners() {
        showAllText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click handler is registered before any listener can be set, so clicks before
                // setListener are ignored instead of failing.
                if (listener == null) {
                    return;
                }
                listener.onShowAllProductsInBlockButtonCLicked(blockType);
            }
        });
    }

    /**
     * Returns the list view itself, not the whole block, so callers that hide or measure it affect
     * only the product row.
     */
    public View getContentView() {
        return blockProductList;
    }

    public void setBlockTitle(int titleId) {
        blockTitleText.setText(titleId);
    }

    public void setBlockTitle(String title) {
        blockTitleText.setText(title);
    }

    public void setListener(CatalogProductBlockViewListener listener) {
        this.listener = listener;
    }

    public void setProducts(List<ShortItem> products) {
        adapter.setItems(products);
    }

    /**
     * The three visibility setters are independent; nothing here keeps loading, content and error
     * exclusive, so the caller must choose the combination.
     */
    public void setLoadingVisibility(boolean isShown) {
        blockProductLoading.setVisibility(isShown ? View.VISIBLE : View.GONE);
    }

    public void setContentVisibility(boolean isShown) {
        blockProductList.setVisibility(isShown ? View.VISIBLE : View.GONE);
    }

    public void setErrorVisibility(boolean isShown) {
        blockProductError.setVisibility(isShown ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onCatalogProductClicked(ShortItem product, String productBlockName, int position) {
        // Product events come from the adapter's view holders; like the show-all click, they are
        // forwarded only once a listener is present.
        if (listener == null) {
            return;
        }
        listener.onCatalogProductClicked(product, productBlockName, position);
    }

    @Override
    public void onCatalogProductShown(ShortItem product, String productBlockName, int position) {
        if (listener == null) {
            return;
        }
        listener.onCatalogProductShown(product, productBlockName, position);
    }

    private void initViews() {
        blockProductLoading = root.findViewById(R.id.block_product_loading);
        blockProductList = root.findViewById(R.id.block_product_list);
        blockProductError = root.findViewById(R.id.block_product_error);
        showAllText = root.findViewById(R.id.show_all_text);
        blockTitleText = root.findViewById(R.id.block_title_text);
    }

    private void setupProductList() {
        // Horizontal and not reversed, so products run left to right in adapter order.
        LinearLayoutManager productListManager = new LinearLayoutManager(root.getContext(), LinearLayoutManager.HORIZONTAL, false);
        blockProductList.setLayoutManager(productListManager);

        // Passing this block as the holder listener routes every product event through the
        // null-checked forwarding methods below.
        adapter = new CatalogProductBlockAdapter(inflater, this, blockType);
        blockProductList.setAdapter(adapter);
    }

    /**
     * Extending the holder listener lets a single object receive product clicks, product
     * impressions and the show-all click.
     */
    public interface CatalogProductBlockViewListener extends CatalogProductViewHolder.CatalogProductViewHolderListener {
        void onShowAllProductsInBlockButtonCLicked(String productBlockName);
    }
}
