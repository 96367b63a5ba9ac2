/*
 * Drives the help, contact-form and feedback screens through Robolectric against the test server,
 * and checks views, the HTML the WebView loaded and the e-mails the server recorded. Each test
 * begins with freshStart and ends by closing the screens it launched, so no test depends on
 * another's sign-in state. The contact-form tests share openContactForm, which signs in, opens the
 * form and fills its first two inputs, and then vary the subject and message. The feedback test
 * launches FeedbackActivity directly, and the rate-app test binds a view holder with no activity
 * at all.
 */
package com.talroza.app.account;

import static com.talroza.app.account.AccountTesting.USER_EMAIL;
import static com.talroza.app.account.AccountTesting.USER_PASSWORD;
import static com.talroza.app.account.AccountTesting.click;
import static com.talroza.app.account.AccountTesting.item;
import static com.talroza.app.account.AccountTesting.launch;
import static com.talroza.app.account.AccountTesting.launchStarted;
import static com.talroza.app.account.AccountTesting.shows;
import static com.talroza.app.account.AccountTesting.signIn;
import static com.talroza.app.testing.Looping.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.talroza.app.R;
import com.talroza.app.activities.ContactsActivity;
import com.talroza.app.activities.FeedbackActivity;
import com.talroza.app.activities.HelpDetailsActivity;
import com.talroza.app.activities.HelpsActivity;
import com.talroza.app.entities.contacts.Subject;
import com.talroza.app.fragments.helps.ContactsFragment;
import com.talroza.app.testing.Looping;
import com.talroza.app.testing.TestServer;
import com.talroza.app.view_holder.RateAppViewHolder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

/** A7 help list and details, A8 the contact form, A9 app feedback and the rate-app card. */
@RunWith(RobolectricTestRunner.class)
public class HelpAndContactsTest {

    @Before
    public void setUp() {
        // Resets sign-in, local storage and the VK account, so the tests can run in any order.
        AccountTesting.freshStart();
    }

    @After
    public void tearDown() {
        // Destroys every screen launched through AccountTesting, so a screen from one test can't
        // react to sign-in changes in the next.
        AccountTesting.closeAll();
    }

    @Test
    public void a7_helpListAndDetails() {
        // open() starts the screen from the application context, so launchStarted reads the intent
        // from the application's shadow.
        HelpsActivity.open();
        HelpsActivity helps = launchStarted();
        RecyclerView list = helps.findViewById(R.id.list);
        // The list fills asynchronously, and more than one item is needed so that both positions
        // below can be bound.
        waitFor(() -> list.getAdapter().getItemCount() > 1);
        // Position 0 is expected to be a section heading and position 1 a question under it.
        assertTrue(shows(item(list, 0), "Доставка"));
        assertTrue(shows(item(list, 1), "Сколько стоит доставка?"));

        // Clicking the bound row starts the details screen, again from the application context.
        item(list, 1).performClick();
        HelpDetailsActivity details = launchStarted();
        WebView answer = details.findViewById(R.id.content);
        // The answer is rendered with loadDataWithBaseURL, and the shadow records only the last
        // call, so the test waits until that record exists.
        waitFor(() -> shadowOf(answer).getLastLoadDataWithBaseURL() != null);
        ShadowWebView.LoadDataWithBaseURL page = shadowOf(answer).getLastLoadDataWithBaseURL();
        // The asset base URL lets the page's reference to style.css resolve inside the app's
        // assets.
        assertEquals("file:///android_asset/", page.baseUrl);
        assertTrue(page.data.contains("style.css"));
        assertTrue(page.data.contains("Сколько стоит доставка?"));
        // The page must carry the question and the answer text from the server together.
        assertTrue(page.data.contains("290 ₽"));
    }

    /** The contact form as the help screen opens it, filled with a name and an e-mail. */
    private static ContactsActivity openContactForm(RecyclerView[] list) {
        // The form is opened by a signed-in user.
        signIn(USER_EMAIL, USER_PASSWORD);
        ContactsActivity.open();
        ContactsActivity contacts = launchStarted();
        list[0] = contacts.findViewById(R.id.list);
        // Four rows are expected; positions 0, 1 and 3 are the text inputs these tests fill.
        waitFor(() -> list[0].getAdapter().getItemCount() == 4);
        // Name and e-mail are filled here, so each test varies only the subject and the message.
        input(list[0], 0, "Анна");
        input(list[0], 1, USER_EMAIL);
        return contacts;
    }

    /**
     * Rows come from item(), which may bind a view outside the list. The text goes into the row's
     * R.id.input field, and the main looper is idled so any work the edit posted has run before
     * the caller asserts.
     */
    private static void input(RecyclerView list, int position, String text) {
        ((EditText) item(list, position).findViewById(R.id.input)).setText(text);
        Looping.idle();
    }

    /** Picks a subject: the form's pick list answers the form with the chosen one. */
    private static void chooseSubject(ContactsActivity contacts, String id, String name) {
        ((ContactsFragment) contacts.getFragment()).selectItemSelected(new Subject(id, name));
        // Idling lets the form react to the subject before the send button is checked.
        Looping.idle();
    }

    @Test
    public void a8_contactFormSendsItsEmailThroughTheServer() {
        // A one-element array lets openContactForm hand the list back along with its return value.
        RecyclerView[] list = new RecyclerView[1];
        ContactsActivity contacts = openContactForm(list);
        chooseSubject(contacts, "other", "Другое");
        input(list[0], 3, "Где мой заказ?");
        // With both a subject and a message set, send must be enabled.
        assertTrue(contacts.findViewById(R.id.send).isEnabled());

        // The e-mail count is taken before the click, so the index picks out exactly the e-mail
        // this click produces.
        int sent = TestServer.get().emails().size();
        click(contacts, R.id.send);
        // Sending is asynchronous, and growth of the server's recorded e-mail list is the signal
        // that it happened.
        waitFor(() -> TestServer.get().emails().size() > sent);
        JsonObject email = TestServer.get().emails().get(sent);
        // The first recipient and the comment in the message data are checked against what the
        // form sent.
        assertEquals("android@feedback.example", email.getAsJsonArray("recipient").get(0).getAsString());
        assertTrue(email.getAsJsonObject("data").get("comment").getAsString().contains("Где мой заказ?"));
        // The confirmation banner is matched by its text only, with no visibility check, as
        // shows() explains.
        waitFor(() -> shows(contacts, "Сообщение отправлено"));
    }

    @Test
    public void a8_anEmptyRequiredFieldIsRefused() {
        RecyclerView[] list = new RecyclerView[1];
        ContactsActivity contacts = openContactForm(list);
        // The send button is checked after each step: it is disabled with no subject, still
        // disabled with no message, and enabled once both are set.
        View send = contacts.findViewById(R.id.send);
        assertFalse("no subject", send.isEnabled());
        chooseSubject(contacts, "other", "Другое");
        assertFalse("no message", send.isEnabled());
        input(list[0], 3, "Вопрос");
        assertTrue(send.isEnabled());
    }

    @Test
    public void a9_appFeedbackIsSentThroughTheServer() {
        signIn(USER_EMAIL, USER_PASSWORD);
        // FeedbackActivity is launched with an explicit intent rather than through a screen that
        // starts it.
        FeedbackActivity feedback = launch(new Intent(RuntimeEnvironment.getApplication(), FeedbackActivity.class));
        View send = feedback.findViewById(R.id.send_message_btn);
        AccountTesting.type(feedback, R.id.email, USER_EMAIL);
        // With only the e-mail filled in, send stays disabled; typing the message enables it.
        assertFalse(send.isEnabled());
        AccountTesting.type(feedback, R.id.message, "Не нахожу историю заказов");
        assertTrue(send.isEnabled());

        int sent = TestServer.get().emails().size();
        click(feedback, R.id.send_message_btn);
        // The screen finishes once sending is done, so isFinishing is the wait condition; the
        // e-mail is then read at the index counted before the click.
        waitFor(feedback::isFinishing);
        JsonObject email = TestServer.get().emails().get(sent);
        assertEquals("app@store.example", email.getAsJsonArray("recipient").get(0).getAsString());
        assertTrue(email.getAsJsonObject("data").get("comment").getAsString().contains("Не нахожу историю заказов"));
        // Besides the typed message, the comment is expected to include a line with the app
        // version.
        assertTrue(email.getAsJsonObject("data").get("comment").getAsString().contains("Версия приложения: 4.37.31"));
    }

    @Test
    public void a9_rateAppCardLeadsAnUnhappyUserToTheFeedbackForm() {
        // The card is inflated with no parent and bound straight to a RateAppViewHolder, so no
        // list or activity is involved.
        View card = android.view.LayoutInflater.from(RuntimeEnvironment.getApplication())
                .inflate(R.layout.item_rate_app, null);
        RateAppViewHolder holder = new RateAppViewHolder(card);
        // A one-element array lets the anonymous listener record a call that the test reads
        // afterwards.
        boolean[] feedbackOpened = new boolean[1];
        // Puts the holder's message back to its default before binding, so the first question is
        // the expected starting text.
        RateAppViewHolder.setDefaultRateMessage();
        holder.onBind(new RateAppViewHolder.RateAppListener() {
            @Override
            public void startGPM() {
            }

            @Override
            public void startFeedbackActivity() {
                feedbackOpened[0] = true;
            }

            @Override
            public void dismissRateAppMessage() {
            }
        });
        TextView message = card.findViewById(R.id.rate_app_message);
        assertEquals("Вам нравится наше приложение?", message.getText().toString());
        // A negative answer changes the question, and after that the positive button is expected
        // to call startFeedbackActivity.
        card.findViewById(R.id.rate_app_negative_button).performClick();
        assertEquals("Расскажите, что нам улучшить?", message.getText().toString());
        card.findViewById(R.id.rate_app_positive_button).performClick();
        assertTrue(feedbackOpened[0]);
    }
}
