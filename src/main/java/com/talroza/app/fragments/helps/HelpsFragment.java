/*
 * Lists help topics together with a feedback and contact area, as a Moxy view. The presenter,
 * given a HelpsModelProd, loads the topics and pushes showHelps or showContentLoadingError. A
 * topic tap goes to the presenter, which answers with showHelpInfo to open HelpDetailsActivity.
 * Feedback opens ContactsActivity directly, and Telegram, WhatsApp and phone taps go to their
 * managers or ScreenHelper, whose failures are shown as error messages.
 */
package com.talroza.app.fragments.helps;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talroza.app.R;
import com.talroza.app.activities.ContactsActivity;
import com.talroza.app.activities.HelpDetailsActivity;
import com.talroza.app.adapters.HelpsAdapter;
import com.talroza.app.app.AppListWithTitleFragment;
import com.talroza.app.entities.contacts.Subject;
import com.talroza.app.entities.help.HelpItem;
import com.talroza.app.helpers.ScreenHelper;
import com.talroza.app.mvp.models.prod.HelpsModelProd;
import com.talroza.app.mvp.presenters.help.HelpsPresenter;
import com.talroza.app.mvp.views.help.HelpsView;
import com.talroza.app.social_networks.TelegramManager;
import com.talroza.app.social_networks.WhatsappManager;
import com.talroza.app.ui.views.FeedbackView;
import com.talroza.app.view_holder.helps.HelpItemViewHolder;
import com.talroza.app_v2.entities.network.ErrorInfo;
import com.talroza.app_v2.entities.network.wrapper.reviews.ErrorInfoWrapper;

import java.util.ArrayList;
import java.util.List;

import moxy.presenter.InjectPresenter;
import moxy.presenter.ProvidePresenter;

public class HelpsFragment extends AppListWithTitleFragment<Object> implements HelpsView, HelpItemViewHolder.HelpItemListener, FeedbackView.FeedbackViewListener, TelegramManager.TelegramManagerListener, WhatsappManager.WhatsappManagerListener {

    /**
     * Package-private for the binder in this package.
     */
    @InjectPresenter
    HelpsPresenter presenter;

    private HelpsAdapter adapter;

    private WhatsappManager whatsappManager;
    private TelegramManager telegramManager;

    public static HelpsFragment getInstance() {
        return new HelpsFragment();
    }

    @ProvidePresenter
    public HelpsPresenter providePresenter() {
        HelpsPresenter presenter = new HelpsPresenter();
        presenter.setHelpsModel(new HelpsModelProd());

        return presenter;
    }

    @Override
    protected String getTitle() {
        return getString(R.string.navigation_view_button_help);
    }

    @Override
    public void showData(List<Object> data) {

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The adapter is built once per fragment and reattached on each new view.
        initAdapter();
        setAdapter(adapter);

        // Managers are created for each new view and report open failures back to this fragment.
        whatsappManager = new WhatsappManager(getAppCompatActivity());
        telegramManager = new TelegramManager();
        whatsappManager.setListener(this);
        telegramManager.setListener(this);
    }

    private void initAdapter() {
        if (adapter == null) {
            adapter = new HelpsAdapter(getLayoutInflater());
            adapter.setFeedbackViewListener(this);
            adapter.setHelpItemListener(this);
        }
    }

    @Override
    public void showHelps(List<Object> items) {
        // Copies the list so the caller's is not changed, then appends a bare Object as one extra
        // last row: 5 topics give the adapter 6 items, and an empty list gives 1.
        List<Object> list = new ArrayList<>(items);
        list.add(new Object());

        adapter.setItems(list);
    }

    @Override
    public void showContentLoadingError(ErrorInfo errorInfo) {
        // Network failures get the generic network error screen, while other failures show the
        // error's own message; both retry through presenter.repeatContentLoading.
        ErrorInfoWrapper errorInfoWrapper = new ErrorInfoWrapper(errorInfo);
        if (errorInfoWrapper.isNetworkError()) {
            showNetworkError(presenter::repeatContentLoading);
        } else {
            showContentLoadingError(errorInfo.getMessage(), presenter::repeatContentLoading);
        }
    }

    @Override
    public void showHelpInfo(HelpItem helpItem, Subject subject) {
        HelpDetailsActivity.open(helpItem, subject);
    }

    @Override
    public void onHelpItemClick(HelpItem helpItem) {
        presenter.onHelpItemClick(helpItem);
    }

    @Override
    public void onClickFeedback() {
        // Opens the contact form with no subject, unlike the details screen, which passes its
        // subject.
        ContactsActivity.open();
    }

    @Override
    public void onClickTelegram() {
        telegramManager.openChanel();
    }

    @Override
    public void onClickWhatsapp() {
        whatsappManager.whatsAppButtonClick();
    }

    @Override
    public void onClickPhone() {
        ScreenHelper.call(getContext());
    }

    @Override
    public void onErrorOpenTelegram(String error) {
        showMessageError(error);
    }

    @Override
    public void onErrorOpenWhatsapp(String error) {
        showMessageError(error);
    }

    @Override
    protected int getRightPaddingRes() {
        // Supplies the right padding as a dimension resource id, not pixels.
        return R.dimen.icon_size_56;
    }
}
