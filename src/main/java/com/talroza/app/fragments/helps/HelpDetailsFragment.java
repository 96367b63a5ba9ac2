/*
 * Shows one help entry as HTML in a WebView above a row of contact options. The presenter, built
 * from the HelpItem and Subject in the arguments, pushes showHelpInfo. A feedback tap goes through
 * the presenter, which answers with showContacts to open ContactsActivity for that subject.
 * Telegram, WhatsApp and phone taps go straight to their managers or ScreenHelper, and manager
 * failures come back as error messages.
 */
package com.talroza.app.fragments.helps;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talroza.app.R;
import com.talroza.app.activities.ContactsActivity;
import com.talroza.app.app.AppWithTitleFragment;
import com.talroza.app.entities.contacts.Subject;
import com.talroza.app.entities.help.HelpItem;
import com.talroza.app.helpers.ScreenHelper;
import com.talroza.app.mvp.presenters.help.HelpDetailsPresenter;
import com.talroza.app.mvp.views.help.HelpDetailsView;
import com.talroza.app.social_networks.TelegramManager;
import com.talroza.app.social_networks.WhatsappManager;
import com.talroza.app.ui.views.FeedbackView;

import moxy.presenter.InjectPresenter;
import moxy.presenter.ProvidePresenter;

public class HelpDetailsFragment extends AppWithTitleFragment implements HelpDetailsView, FeedbackView.FeedbackViewListener, TelegramManager.TelegramManagerListener, WhatsappManager.WhatsappManagerListener {

    /**
     * Package-private so the binder in this package can assign it.
     */
    @InjectPresenter
    HelpDetailsPresenter presenter;

    private WebView content;

    private WhatsappManager whatsappManager;
    private TelegramManager telegramManager;

    /**
     * The keys item and subject must match what provideHelpDetailsPresenter reads.
     */
    public static HelpDetailsFragment getInstance(HelpItem helpItem, Subject subject) {
        HelpDetailsFragment fragment = new HelpDetailsFragment();

        Bundle bundle = new Bundle();
        bundle.putParcelable("item", helpItem);
        bundle.putParcelable("subject", subject);
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Reads the arguments without a null check, so the fragment must be made through getInstance.
     */
    @ProvidePresenter
    public HelpDetailsPresenter provideHelpDetailsPresenter() {
        HelpDetailsPresenter presenter = new HelpDetailsPresenter();
        presenter.setHelpItem((HelpItem) getArguments().getParcelable("item"));
        presenter.setSubject((Subject) getArguments().getParcelable("subject"));

        return presenter;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_helps_details, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        // Managers are rebuilt with each view, and each reports open failures to this fragment,
        // which shows them with showMessageError.
        whatsappManager = new WhatsappManager(getAppCompatActivity());
        telegramManager = new TelegramManager();
        telegramManager.setListener(this);
        whatsappManager.setListener(this);

        content = view.findViewById(R.id.content);

        View feedbackRoot = view.findViewById(R.id.feedbackRoot);
        // FeedbackView wraps the feedbackRoot layout and forwards its taps to the onClick methods
        // below.
        FeedbackView feedbackView = new FeedbackView(feedbackRoot);
        feedbackView.setListener(this);
    }

    @Override
    protected String getTitle() {
        return getString(R.string.navigation_view_button_help);
    }

    @Override
    public void onClickFeedback() {
        // Routed through the presenter, unlike the other channels, so it can attach the stored
        // subject when calling showContacts.
        presenter.onContactsClick();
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
    public void showHelpInfo(HelpItem helpItem) {
        // language=HTML
        String html = "<html>" +
                "<link rel=\"stylesheet\" type=\"text/css\" href=\"style.css\" />" +
                "<body>" +
                "<div class=\"header\">" + helpItem.getQuestion() + "</div>" + helpItem.getAnswer() +
                "</body>" +
                "</html>";
        // The question goes into a header div and the answer is inserted as raw HTML; the asset
        // base URL makes the relative style.css link load from the app's assets.
        content.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "UTF-8", null);
        correctWebViewHeight();
    }

    @Override
    public void showContacts(Subject subject) {
        ContactsActivity.open(subject);
    }

    private void correctWebViewHeight() {
        content.post(new Runnable() {
            @Override
            public void run() {
                setWebViewHeight();
            }
        });
    }

    /**
     * Runs after a post, so it comes after the content load call; it replaces the XML layout
     * params with full width, wrap-content height and zero margins so the WebView's height follows
     * its content.
     */
    private void setWebViewHeight() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, 0, 0);
        content.setLayoutParams(layoutParams);
    }
}
