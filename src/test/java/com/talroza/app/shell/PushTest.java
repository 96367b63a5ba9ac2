/*
 * Robolectric tests of the push messaging service. deliver loads the service class by name and
 * starts it with a Firebase-style intent. One test checks that a message intent becomes a
 * notification whose tap intent, fed back to the running shell, opens the cart tab. The other
 * checks that a new-token intent causes a request to the token path on the test server. Both
 * launch the shell first.
 */
package com.talroza.app.shell;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.talroza.app.testing.TestServer;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** S10 push message, S11 push token sync. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @BeforeClass
    public static void server() {
        TestServer.get();
    }

    @After
    public void settle() {
        TestServer.settle();
    }

    /** Delivers intent to the manifest's messaging service, as Firebase does. */
    @SuppressWarnings("unchecked")
    private static void deliver(Intent intent) throws Exception {
        // The class is loaded by name, and Robolectric builds the service with the given intent.
        // create followed by startCommand with flags 0 and start id 1 mimics a system start, so
        // the service handles the intent in the same order it would on a device.
        Class<? extends Service> service = (Class<? extends Service>) Class.forName("com.talroza.app.services.MessagingService");
        Robolectric.buildService(service, intent).create().startCommand(0, 1);
    }

    /** S10: a message becomes a notification with its title and text; its tap opens the message's link. */
    @Test
    public void s10_pushMessagePostsNotificationWhoseTapOpensLink() throws Exception {
        ActivityController<FragmentActivity> controller = Shell.launch(Shell.launcherIntent());
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);

        // The message payload travels as plain intent extras: title, body and deep_link.
        deliver(new Intent("com.google.firebase.MESSAGING_EVENT")
                .putExtra("title", "Скидки на толстовки")
                .putExtra("body", "Только до воскресенья")
                .putExtra("deep_link", "talroza-app://cart"));
        // Posting may finish on the looper, so the test waits for exactly one notification; a
        // second notification would never satisfy the condition, and the wait would time out.
        Shell.waitFor(() -> shadowOf(manager).size() == 1);

        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Скидки на толстовки", shadowOf(notification).getContentTitle().toString());
        assertEquals("Только до воскресенья", shadowOf(notification).getContentText().toString());

        // getSavedIntent recovers the intent wrapped in the notification's PendingIntent. It must
        // target the launcher activity and carry the deep link as its data.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(Shell.launcherIntent().getComponent(), tap.getComponent());
        assertEquals("talroza-app://cart", tap.getDataString());
        // The tap intent goes to the existing shell through newIntent, as the system would do for
        // a running task, and must switch the container to the cart tab.
        controller.newIntent(tap);
        Shell.waitFor(() -> "CartFragment".equals(Shell.className(Shell.shown(controller.get()))));
    }

    /** S11: a new push token reaches the server. */
    @Test
    public void s11_newPushTokenIsSentToServer() throws Exception {
        Shell.launch(Shell.launcherIntent());

        deliver(new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "push-token-s11"));
        // The recorded requests are joined into one string, so the path can appear anywhere in any
        // request.
        Shell.waitFor(() -> String.join("\n", TestServer.get().requests()).contains("/user/push-token"));
    }
}
