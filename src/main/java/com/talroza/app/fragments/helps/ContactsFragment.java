/*
 * Runs the contact form screen as a Moxy view. The presenter pushes a FeedbackEmail, showEmailForm
 * turns it into form rows, and each edit returns through onInputChanged, keyed by row id, to a
 * presenter setter. Subject and cause rows ask the presenter to open a bottom sheet through
 * showSubject or showCauses, and the pick comes back in selectItemSelected. The presenter enables
 * the send button through feedbackEmailValidate and reports success with onSendEmailSuccess. A
 * multi-line row can request a popup, placed above its anchor view, that toggles the row back when
 * dismissed.
 */
package com.talroza.app.fragments.helps;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.talroza.app.R;
import com.talroza.app.adapters.FormItemsAdapter;
import com.talroza.app.app.AppListWithTitleFragment;
import com.talroza.app.entities.contacts.Cause;
import com.talroza.app.entities.contacts.FeedbackEmail;
import com.talroza.app.entities.contacts.Subject;
import com.talroza.app.entities.select.SelectItem;
import com.talroza.app.fragments.dialogs.bottom_sheet.ImpSelectBottomSheetDialogFragment;
import com.talroza.app.helpers.ResourcesHelper;
import com.talroza.app.mvp.models.prod.ContactsModelProd;
import com.talroza.app.mvp.models.prod.UserModelProd;
import com.talroza.app.mvp.presenters.help.ContactsPresenter;
import com.talroza.app.mvp.views.help.ContactsView;
import com.talroza.app.ui.forms.ContactsFormGeneration;
import com.talroza.app.ui.forms.FormItem;
import com.talroza.app.view_holder.form.InputPhoneViewHolder;
import com.talroza.app.view_holder.form.InputTextMultiLinesWithPopupViewHolder;
import com.talroza.app.view_holder.form.InputViewHolder;
import com.talroza.app.view_holder.form.SelectViewHolder;

import java.util.ArrayList;
import java.util.List;

import moxy.presenter.InjectPresenter;
import moxy.presenter.ProvidePresenter;

public class ContactsFragment extends AppListWithTitleFragment<Object> implements ContactsView<Object>, InputViewHolder.InputListener, SelectViewHolder.SelectListener, InputPhoneViewHolder.InputPhoneListener, ImpSelectBottomSheetDialogFragment.ImpSelectResult, InputTextMultiLinesWithPopupViewHolder.InputWithPopupListener {

    /**
     * Package-private so ContactsFragment$$PresentersBinder, in the same package, can assign the
     * instance Moxy supplies.
     */
    @InjectPresenter
    ContactsPresenter presenter;

    private FormItemsAdapter adapter;

    private View send;

    private PopupWindow popup;

    /**
     * Stores the subject under the key subject, which provideContactsPresenter reads back and
     * passes to setSubject.
     */
    public static ContactsFragment instance(Subject subject) {
        ContactsFragment fragment = new ContactsFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("subject", subject);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static ContactsFragment instance() {
        return new ContactsFragment();
    }

    @ProvidePresenter
    public ContactsPresenter provideContactsPresenter() {
        ContactsPresenter presenter = new ContactsPresenter();
        presenter.setContactsModel(new ContactsModelProd());
        presenter.setUserModel(new UserModelProd());

        Bundle bundle = getArguments();

        // The null check covers the no-argument factory, which leaves arguments null, and
        // containsKey keeps setSubject from being called when the key is absent.
        if (bundle != null) {
            if (bundle.containsKey("subject")) {
                presenter.setSubject((Subject) bundle.getParcelable("subject"));
            }
        }

        return presenter;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The adapter field outlives the view, so initAdapter builds it once and a recreated view
        // reattaches the same adapter with its listeners and rows.
        initAdapter();
        setAdapter(adapter);

        send = view.findViewById(R.id.send);
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onSendClick();
            }
        });
    }

    @Override
    protected String getTitle() {
        return getString(R.string.navigation_view_button_contacts);
    }

    private void initAdapter() {
        if (adapter == null) {
            adapter = new FormItemsAdapter(getLayoutInflater());
            adapter.setInputListener(this);
            adapter.setInputPhoneListener(this);
            adapter.setSelectListener(this);
            adapter.setInputWithPopupListener(this);
        }
    }

    @Override
    public void showData(List<Object> data) {

    }

    @Override
    public void showEmailForm(FeedbackEmail feedbackEmail) {
        // Builds a fresh set of rows from the FeedbackEmail and replaces all adapter items;
        // initAdapter must have run first.
        adapter.setItems(new ContactsFormGeneration().generation(feedbackEmail));
    }

    @Override
    public void showCauses(List<Cause> causes) {
        // Copies the causes into a new ArrayList for the dialog's factory; the fragment implements
        // ImpSelectResult, and the chosen cause is handled in selectItemSelected.
        ImpSelectBottomSheetDialogFragment dialogFragment = ImpSelectBottomSheetDialogFragment.instance(new ArrayList<>(causes), getString(R.string.cause));
        dialogFragment.show(getChildFragmentManager(), getClass().getName());
    }

    @Override
    public void showSubject(List<Subject> subjects) {
        ImpSelectBottomSheetDialogFragment dialogFragment = ImpSelectBottomSheetDialogFragment.instance(new ArrayList<>(subjects), getString(R.string.message_subject));
        dialogFragment.show(getChildFragmentManager(), getClass().getName());
    }

    @Override
    public void feedbackEmailValidate(boolean valid) {
        send.setEnabled(valid);
    }

    @Override
    public void onSendEmailSuccess() {
        showMessageWarning(R.string.email_send_ok);
    }

    /**
     * Dispatches on the row id, so ids must match those the form generation assigns; for example a
     * row with id phone and value 555 goes to setPhone, while an unknown id is ignored.
     */
    @Override
    public void onInputChanged(FormItem formItem) {
        String text = formItem.getValue();
        switch (formItem.getId()) {
            case "fullName":
                presenter.setFullName(text);
                break;
            case "email":
                presenter.setEmail(text);
                break;
            case "orderNumber":
                presenter.setOrderNumber(text);
                break;
            case "message":
                presenter.setMessage(text);
                break;
            case "description":
                presenter.setDescription(text);
                break;
            case "phone":
                presenter.setPhone(text);
                break;
        }
    }

    @Override
    public void onSelectClick(FormItem formItem) {
        // Only rows with id subject or cause open a choice; other select rows do nothing here.
        switch (formItem.getId()) {
            case "subject":
                presenter.onSubjectClick();
                break;
            case "cause":
                presenter.onCauseClick();
                break;
        }
    }

    @Override
    protected int getResLayout() {
        return R.layout.fragment_contacts;
    }

    @Override
    public void selectItemSelected(SelectItem selectItem) {
        if (selectItem instanceof Subject) {
            presenter.setSubject((Subject) selectItem);
        } else if (selectItem instanceof Cause) {
            presenter.setCause((Cause) selectItem);
        }
    }

    /**
     * Scrolls the list to its first row with zero offset, then posts the popup so the anchor's
     * window position is read after that scroll has been laid out.
     */
    @Override
    public void showPopup(InputTextMultiLinesWithPopupViewHolder viewHolder, View view) {
        ((LinearLayoutManager) getList().getLayoutManager()).scrollToPositionWithOffset(0, 0);

        getList().post(new Runnable() {
            @Override
            public void run() {
                initAndShowPopup(viewHolder, view);
            }
        });
    }

    @Override
    public void hidePopup() {
        // Dismissing runs the dismiss listener, which calls popupToggle on the row; the popup
        // reference is kept.
        if (popup != null) {
            popup.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        // Dismisses before the view goes away and clears the field, so a later hidePopup finds
        // nothing to close.
        if (popup != null) {
            popup.dismiss();
            popup = null;
        }
        super.onDestroyView();
    }

    private void initAndShowPopup(InputTextMultiLinesWithPopupViewHolder viewHolder, View view) {
        initPopup(viewHolder, view);

        int[] location = new int[2];
        view.getLocationInWindow(location);

        // Places the popup's top one popup_height above the anchor's top in window coordinates; an
        // anchor at 600 with a 120 pixel height gives y 480.
        int y = (int) (location[1] - ResourcesHelper.getDimen(R.dimen.popup_height));
        popup.showAtLocation(view, Gravity.TOP, 0, y);
    }

    private void initPopup(InputTextMultiLinesWithPopupViewHolder viewHolder, View view) {
        View popupView = getLayoutInflater().inflate(R.layout.popup_view, (ViewGroup) getView(), false);
        View arrow = popupView.findViewById(R.id.arrow);
        // Centres the arrow over the anchor: an anchor at x 40 that is 200 wide puts the arrow at
        // 140; getX is relative to the anchor's parent.
        float x = view.getX() + view.getWidth() / 2f;
        arrow.setX(x);

        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        popup = new PopupWindow(popupView, width, height);
        // A transparent background drawable; together with outside-touchable and focusable, a tap
        // outside dismisses the popup.
        popup.setBackgroundDrawable(new ColorDrawable(0));
        popup.setOutsideTouchable(true);
        popup.setFocusable(true);
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs on every dismissal, whether from hidePopup, onDestroyView or a touch
                // outside, so the row's toggle state follows the popup.
                viewHolder.popupToggle();
            }
        });
    }
}
