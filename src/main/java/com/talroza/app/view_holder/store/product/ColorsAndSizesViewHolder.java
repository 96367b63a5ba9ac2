/*
 * Binds a product's colors and sizes into one item. The constructor wraps the colors and sizes
 * containers of the inflated layout in their own holders. bind passes each list and listener on,
 * then reads back both holders' visibility to set the two separator lines.
 */
package com.talroza.app.view_holder.store.product;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talroza.app.R;
import com.talroza.app.helpers.view.ViewHelper;
import com.talroza.app.objects.ProductParams;
import com.talroza.app_v2.ui.view_holders.base.BaseViewHolder;

public class ColorsAndSizesViewHolder extends BaseViewHolder {

  private ColorsViewHolder colors;
  private SizesViewHolder sizes;
  private View separationInfo, separationColors;

  public ColorsAndSizesViewHolder(LayoutInflater inflater, ViewGroup parent) {
    super(ViewHelper.createView(inflater, parent, R.layout.item_colors_and_sizes));
    setFullSpan();
    colors = new ColorsViewHolder(itemView.findViewById(R.id.colors_view),inflater);
    sizes = new SizesViewHolder(itemView.findViewById(R.id.sizes_view));
    separationInfo = itemView.findViewById(R.id.separation_info);
    separationColors = itemView.findViewById(R.id.separation_colors);
  }

  public void bind(ProductParams productParams, ColorsViewHolder.ColorsListener colorsListener, SizesViewHolder.SizesListener sizesListener){
    colors.bind(productParams.getColors(), colorsListener);
    sizes.bind(productParams.getSizes(),sizesListener);
    boolean colorsExist = colors.isVisible();
    boolean sizesExist = sizes.isVisible();
    // The colors separator follows the colors block alone, while the info separator hides only
    // when neither block shows. For example, one color with visible sizes hides the colors
    // separator but keeps the info one.
    separationColors.setVisibility(colorsExist?View.VISIBLE:View.GONE);
    separationInfo.setVisibility(!sizesExist && !colorsExist?View.GONE:View.VISIBLE);
  }
}
