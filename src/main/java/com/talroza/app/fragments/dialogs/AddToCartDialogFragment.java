/*
 * Shows the available sizes as a grid in a dialog and reports the chosen size's index to the
 * parent fragment. instance() copies the list into the arguments; onViewCreated reads it back and
 * fills the adapter, then, once the view has been laid out, sets the grid's column count and side
 * padding from the measured width. A tap arrives through onClickSize, which finds the size's index
 * by id in that same list, passes it to the listener and dismisses the dialog.
 */
package com.talroza.app.fragments.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talroza.app.R;
import com.talroza.app.adapters.SizesAdapter;
import com.talroza.app.entities.reference.Size;
import com.talroza.app.view_holder.SizeViewHolder;

import java.util.ArrayList;
import java.util.List;

public class AddToCartDialogFragment extends DialogFragment implements SizeViewHolder.OnActions {

    /**
     * Bundle key under which instance() stores the size list and from which onViewCreated reads it
     * back.
     */
    public static String DIALOG_LIST_SIZE = "dialog_list_size";

    private SizesAdapter sizesAdapter;
    private OnSelectSizeListener onSelectSizeListener;
    private RecyclerView sizes;
    private List<Size> listSize;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only the parent fragment is checked, so a hosting activity that implements the interface
        // is not used, and a tap then just dismisses the dialog.
        if (getParentFragment() instanceof OnSelectSizeListener)
            onSelectSizeListener = (OnSelectSizeListener) getParentFragment();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        onSelectSizeListener = null;
    }

    public static AddToCartDialogFragment instance(List<Size> data) {
        Bundle args = new Bundle();
        // Copying into an ArrayList gives the bundle a Serializable list, which onViewCreated
        // casts back to ArrayList.
        args.putSerializable(DIALOG_LIST_SIZE, new ArrayList<>(data));
        AddToCartDialogFragment fragment = new AddToCartDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title feature has to be requested before the dialog's content is set, which is why
        // it happens here rather than in onViewCreated.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return inflater.inflate(R.layout.fragment_dialog_add_to_cart, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        sizes = (RecyclerView) view.findViewById(R.id.sizes);
        sizes.setNestedScrollingEnabled(false);
        sizesAdapter = new SizesAdapter(getActivity().getLayoutInflater(), this);
        listSize = (ArrayList<Size>) getArguments().getSerializable(AddToCartDialogFragment.DIALOG_LIST_SIZE);
        sizesAdapter.setItems(listSize);
        sizes.setAdapter(sizesAdapter);
        // The view has no width until it has been laid out, so the grid is sized in a posted
        // runnable; isAdded skips the work if the fragment was removed before the runnable ran.
        view.post(new Runnable() {
            @Override
            public void run() {
                if (isAdded()) countColSizes(view.getWidth(), sizesAdapter.getItemCount());
            }
        });
    }

    //расчитаем кол-во ячеек в сетке размеров по ширине view диалога
    public void countColSizes(int widthScreen, int count) {
        //(2*отступы между ячейками у сетки)
        int itemDecorWidth = getResources().getDimensionPixelOffset(R.dimen.material_margin_4) * 2;
        // A cell takes up its item width plus the decoration on both sides.
        int fullWidthItem = getResources().getDimensionPixelOffset(R.dimen.item_size_width) + itemDecorWidth;
        // это кол-во ячеек на которые влезет ширина сетки экрана
        int maxCount = widthScreen / fullWidthItem;
        // если кол-во ячейки < маскимального на которое влезет, то это кол-во ячеек = кол-ву ячеек RecyclerView
        if (count > maxCount) {
            // если кол-во больше, то сделает макимум
            count = maxCount;
        }
        // Math.max keeps the span count at least 1, because GridLayoutManager rejects smaller
        // values; this covers an empty list or a view narrower than one cell.
        sizes.setLayoutManager(new GridLayoutManager(getActivity(), Math.max(count, 1), GridLayoutManager.VERTICAL, false));

        // Example: with widthScreen 1000 and fullWidthItem 120, maxCount is 8; five sizes keep
        // count 5, so width is 600 and setSize pads 200 on each side, while twelve sizes are cut
        // to 8 columns, width 960 and padding 20.
        int width = fullWidthItem * count;
        setSize(width, widthScreen);
    }

    //отцентруем сетку в RecyclerView боковыми отступами
    public void setSize(int widthSizes, int widthScreen) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) sizes.getLayoutParams();
        sizes.setLayoutParams(params);
        // Half of the unused width goes on each side so the grid is centered; integer division
        // drops an odd pixel.
        int padding = (widthScreen - widthSizes) / 2;
        sizes.setPadding(padding, 0, padding, 0);
    }

    //callback нажатия на размер
    @Override
    public void onClickSize(Size size) {
        // The index comes from getPosition and is -1 when no listed size has the same id; the
        // dialog dismisses whether or not a listener is set.
        if (onSelectSizeListener != null)
            onSelectSizeListener.onSelectedSize(getPosition(size));
        dismiss();
    }

    //получить из списка позицию елемента
    private int getPosition(Size size) {
        // Sizes are compared by id with equals, not by reference, and the first match wins.
        int pos = -1;
        for (int i = 0; i < listSize.size(); i++) {
            if (listSize.get(i).getId().equals(size.getId())) {
                pos = i;
                break;
            }
        }
        return pos;
    }

    //события диалогового окна с размерами
    public interface OnSelectSizeListener {
        /**
         * position is the index into the list that was passed to instance().
         */
        void onSelectedSize(int position);
    }
}
