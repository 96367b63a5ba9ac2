/*
 * Shows a bottom-sheet dialog where the user picks a rating value for an order, may type a
 * comment, and submits both. The static show method puts the order id and the receiver (as JSON)
 * into the fragment arguments, and providePresenter reads them back to set up the presenter.
 * Rating clicks, comment edits and the evaluate button are passed to the presenter. The presenter
 * answers through the view methods, which switch between content and loading, show errors, or
 * dismiss the dialog. The evaluate button appears only when a rating exists and the keyboard is
 * hidden, and its visibility sets the scroll view's bottom padding. The host activity must
 * implement the listener interface and is notified on every dismiss.
 */
package com.talroza.app.fragments.dialogs.bottom_sheet.user_experience_evaluation;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.talroza.app.R;
import com.talroza.app.entities.order.OrderReceiver;
import com.talroza.app.fragments.dialogs.bottom_sheet.MvpBottomSheetDialogFragment;
import com.talroza.app.widgets.SimpleTextWatcher;
import com.talroza.app_v2.converters.JsonConverter;
import com.talroza.app_v2.mvp.model.user_experience_evaluation.prod.EvaluationOfUserExperienceInAppModelProd;
import com.talroza.app_v2.mvp.presenters.user_experience_evaluation.EvaluationOfUserExperienceInAppPresenter;
import com.talroza.app_v2.mvp.views.user_experience_evaluation.EvaluationOfUserExperienceInAppView;
import com.talroza.app_v2.ui.data.entities.list.ListItem;
import com.talroza.app_v2.ui.list.adapters.user_experience_evaluation.UserExperienceRatingValueAdapter;
import com.talroza.app_v2.ui.list.generator.user_experience_evaluation.UserExperienceRatingValueGenerator;
import com.talroza.app_v2.ui.view_holders.user_experience_evaluation.UserExperienceRatingValueViewHolder;

import extensions.keyboard.KeyboardEventManager;
import extensions.keyboard.KeyboardVisibilityListener;

import java.util.List;

import moxy.presenter.InjectPresenter;
import moxy.presenter.ProvidePresenter;

public class EvaluationOfUserExperienceInAppFragment extends MvpBottomSheetDialogFragment implements
        EvaluationOfUserExperienceInAppView,
        UserExperienceRatingValueViewHolder.UserExperienceRatingValueViewHolderListener,
        KeyboardVisibilityListener {

    private TextView userExperienceRatingText;
    private View upvoteView;
    private View contentView;
    private View loadingView;
    private EditText commentInputEdit;
    private View evaluateButtonView;
    private View scrollView;

    private UserExperienceRatingValueAdapter ratingValueAdapter;

    private EvaluationOfUserExperienceInAppFragmentListener fragmentListener;

    private KeyboardEventManager keyboardEventManager;

    /**
     * Set to true only while a rating value is selected. It is combined with the keyboard state to
     * decide whether the evaluate button is visible.
     */
    private boolean isEvaluateButtonAvailable = false;

    /**
     * Moxy's binder assigns this field, so it must stay non-private and must not be assigned here.
     */
    @InjectPresenter
    EvaluationOfUserExperienceInAppPresenter presenter;

    /**
     * The argument keys must match the ones read by getOrderIdFromArguments and
     * getOrderReceiverFromArguments. The receiver is stored as a JSON string, and the dialog is
     * tagged with the class's simple name.
     */
    public static void show(final FragmentManager fragmentManager, final String orderId, final OrderReceiver orderReceiver) {
        DialogFragment dialogFragment = new EvaluationOfUserExperienceInAppFragment();

        Bundle arguments = new Bundle();
        arguments.putString("ORDER_ID", orderId);
        arguments.putString("ORDER_RECEIVER", JsonConverter.convertToJson(orderReceiver));
        dialogFragment.setArguments(arguments);
        dialogFragment.show(fragmentManager, dialogFragment.getClass().getSimpleName());
    }

    /**
     * Depends on the arguments written by show, so the fragment must be created through show
     * before Moxy asks for its presenter.
     */
    @ProvidePresenter
    EvaluationOfUserExperienceInAppPresenter providePresenter() {
        EvaluationOfUserExperienceInAppPresenter presenter = new EvaluationOfUserExperienceInAppPresenter(new EvaluationOfUserExperienceInAppModelProd());
        presenter.setOrderId(getOrderIdFromArguments());
        presenter.setOrderReceiver(getOrderReceiverFromArguments());
        return presenter;
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        // The hosting context must implement the listener interface; otherwise this cast throws a
        // ClassCastException at attach time.
        fragmentListener = (EvaluationOfUserExperienceInAppFragmentListener) context;
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle savedInstanceState) {
        return layoutInflater.inflate(R.layout.fragment_evaluation_of_user_experience, viewGroup, false);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order matters: views and the adapter must exist before the listeners are wired. The
        // keyboard manager must exist before any view-state callback reaches
        // updateEvaluateButtonViewVisibility, which queries it.
        initViews(view);
        initRatingValueAdapter(view);
        initListeners(view);
        initKeyboardEventManager();
    }

    @Override
    public void onDetach() {
        fragmentListener = null;
        super.onDetach();
    }

    @Override
    public void onDismiss(final DialogInterface dialog) {
        super.onDismiss(dialog);
        // Uses the listener set in onAttach, so the host learns of every dismissal, whether it
        // comes from the close button, a successful upload or another cause.
        fragmentListener.onEvaluationOfUserExperienceScreenHid();
    }

    @Override
    public void onUserExperienceRatingValueClick(final int ratingValue) {
        presenter.onUserExperienceRatingValueChanged(ratingValue);
    }

    @Override
    public void showInitialState() {
        // A null rating means nothing is selected, so the placeholder view shows, the rating text
        // hides and the evaluate button is disabled.
        setCurrentRatingValue(null);
        setContentViewVisibility(true);
        setLoadingViewVisibility(false);
    }

    @Override
    public void showCurrentRating(final int currentRatingValue) {
        setCurrentRatingValue(currentRatingValue);
    }

    @Override
    public void startEvaluationDataUploading() {
        // The content turns INVISIBLE rather than GONE, so it keeps its layout space while the
        // loading view covers it.
        setContentViewVisibility(false);
        setLoadingViewVisibility(true);
    }

    @Override
    public void endEvaluationDataUploading() {
        setContentViewVisibility(true);
        setLoadingViewVisibility(false);
    }

    @Override
    public void showError(final String errorMessage) {
        // The snackbar is attached to the fragment's root view.
        Snackbar.make(getView(), errorMessage, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void showSuccessfulUploadingOfEvaluationData() {
        // Dismissing also runs onDismiss, which notifies the host.
        dismiss();
    }

    @Override
    public void onKeyboardShow() {
        updateEvaluateButtonViewVisibility();
    }

    @Override
    public void onKeyboardHide() {
        updateEvaluateButtonViewVisibility();
        // After the keyboard closes, focus is removed from the comment field so it no longer holds
        // the caret.
        commentInputEdit.clearFocus();
    }

    private void initViews(final View view) {
        userExperienceRatingText = view.findViewById(R.id.user_experience_rating_text);
        upvoteView = view.findViewById(R.id.upvote_view);
        contentView = view.findViewById(R.id.content_view);
        loadingView = view.findViewById(R.id.loading_view);
        evaluateButtonView = view.findViewById(R.id.evaluate_button);
        scrollView = view.findViewById(R.id.scroll_view);
        initCommentInput(view);
    }

    private void initRatingValueAdapter(final View view) {
        RecyclerView ratingValueList = view.findViewById(R.id.user_experience_rating_value_list);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        ratingValueList.setLayoutManager(linearLayoutManager);

        ratingValueAdapter = new UserExperienceRatingValueAdapter(getLayoutInflater());
        ratingValueAdapter.setUserExperienceRatingValueViewHolderListener(this);
        ratingValueList.setAdapter(ratingValueAdapter);
    }

    private void initCommentInput(final View view) {
        commentInputEdit = view.findViewById(R.id.comment_input_edit);
        // Turning off horizontal scrolling and allowing unlimited lines makes the comment wrap
        // onto new lines instead of scrolling sideways on a single line.
        commentInputEdit.setHorizontallyScrolling(false);
        commentInputEdit.setMaxLines(Integer.MAX_VALUE);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initListeners(final View view) {
        // On every layout pass, sets the sheet's peek height to the full content height so the
        // sheet shows all of the content when it opens. This listener is never removed. It returns
        // early while the dialog or its sheet container is not yet available.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                final int height = view.getHeight();
                final BottomSheetDialog dialog = ((BottomSheetDialog) getDialog());
                if (null == dialog) {
                    return;
                }
                final FrameLayout bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
                if (null == bottomSheet) {
                    return;
                }
                final BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
                bottomSheetBehavior.setPeekHeight(height, true);
            }
        });
        // While a finger is on the scroll view, its parent is asked not to intercept touches, so
        // the drag scrolls the content instead of the sheet. On ACTION_UP, interception is allowed
        // again. Returning false lets the scroll view still handle the event itself.
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                if (((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP)) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
                return false;
            }
        });
        // Every edit of the comment is sent to the presenter, which keeps the comment text.
        commentInputEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(final String value) {
                presenter.onCommentChanged(value);
            }
        });
        evaluateButtonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                presenter.onEvaluateButtonClicked();
            }
        });
        view.findViewById(R.id.close_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                dismiss();
            }
        });
    }

    private void initKeyboardEventManager() {
        keyboardEventManager = new KeyboardEventManager();
        keyboardEventManager.setKeyboardVisibilityListener(getActivity(), getViewLifecycleOwner(), this);
    }

    /**
     * For example, value 4 rebuilds the value list with 4 passed to the generator, shows "4",
     * hides the placeholder and enables the button. A null value does the reverse.
     */
    private void setCurrentRatingValue(final Integer ratingValue) {
        showRatingValues(ratingValue);
        setCurrentRatingValueText(ratingValue);
        isEvaluateButtonAvailable = (null != ratingValue);
        updateEvaluateButtonViewVisibility();
    }

    private void setCurrentRatingValueText(@Nullable final Integer ratingValue) {
        final boolean isCurrentRatingValueExists = (null != ratingValue);
        upvoteView.setVisibility(isCurrentRatingValueExists ? View.GONE : View.VISIBLE);
        userExperienceRatingText.setVisibility(isCurrentRatingValueExists ? View.VISIBLE : View.GONE);
        if (isCurrentRatingValueExists) {
            userExperienceRatingText.setText(String.valueOf(ratingValue));
        }
    }

    private void showRatingValues(@Nullable final Integer ratingValue) {
        List<ListItem> ratingValues = (new UserExperienceRatingValueGenerator()).generateRatingValues(ratingValue);
        ratingValueAdapter.setItems(ratingValues);
    }

    private void setContentViewVisibility(final boolean isContentViewVisible) {
        contentView.setVisibility(isContentViewVisible ? View.VISIBLE : View.INVISIBLE);
    }

    private void setLoadingViewVisibility(final boolean isLoadingViewVisible) {
        loadingView.setVisibility(isLoadingViewVisible ? View.VISIBLE : View.GONE);
    }

    private void setEvaluateButtonViewVisibility(final boolean isEvaluateButtonViewVisible) {
        // The padding needs the button's measured height, which is only correct after the next
        // layout pass. So a one-shot listener is registered before the visibility changes, and it
        // removes itself on its first call.
        ViewTreeObserver observer = evaluateButtonView.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                evaluateButtonView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                updateScrollViewBottomPaddingBasedOnEvaluateButtonVisibility(isEvaluateButtonViewVisible);
            }
        });

        evaluateButtonView.setVisibility(isEvaluateButtonViewVisible ? View.VISIBLE : View.GONE);
    }

    private void updateScrollViewBottomPaddingBasedOnEvaluateButtonVisibility(final boolean isEvaluateButtonViewVisible) {
        // The cast assumes the button sits in a RelativeLayout. For example, a visible button 120
        // px high with a 16 px top margin gives a bottom padding of 136 px, so the last content
        // can scroll above the button; a hidden button gives 0.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) evaluateButtonView.getLayoutParams();
        int bottomPadding = 0;
        if (isEvaluateButtonViewVisible) {
            bottomPadding = evaluateButtonView.getHeight() + layoutParams.topMargin;
        }
        scrollView.setPadding(scrollView.getPaddingLeft(), scrollView.getPaddingTop(), scrollView.getPaddingRight(), bottomPadding);
    }

    private String getOrderIdFromArguments() {
        return getArguments().getString("ORDER_ID");
    }

    private OrderReceiver getOrderReceiverFromArguments() {
        // Decodes the JSON string that show stored under "ORDER_RECEIVER".
        return JsonConverter.getOrderReceiverFromJson(getArguments().getString("ORDER_RECEIVER"));
    }

    /**
     * For example, if a rating is selected but the keyboard is up, the button is hidden. The
     * keyboard show and hide callbacks call this method again, so the button reappears once the
     * keyboard closes.
     */
    private void updateEvaluateButtonViewVisibility() {
        setEvaluateButtonViewVisibility(isEvaluateButtonAvailable && !isKeyboardShown());
    }

    private boolean isKeyboardShown() {
        return keyboardEventManager.isKeyboardShown(getActivity());
    }

    /**
     * Lets the host react after the dialog has been dismissed for any reason.
     */
    public interface EvaluationOfUserExperienceInAppFragmentListener {
        void onEvaluationOfUserExperienceScreenHid();
    }

}
