package androidx.recyclerview.widget;

/**
 * Sets a view holder's layout position, which RecyclerView keeps package-private; this class sits
 * in RecyclerView's package to reach it. LoopViewPager2Adapter uses it to give a holder its looped
 * position after binding it under the original one.
 */
public class ViewHolderPositionSetter {

    public static void setPosition(RecyclerView.ViewHolder holder, int position) {
        holder.mPosition = position;
    }

    private ViewHolderPositionSetter() {
    }
}
