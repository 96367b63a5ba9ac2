/*
 * Turns an incoming push message into a system notification that opens MainActivity. The public
 * entry resolves title and body, preferring the notification payload and falling back to data
 * fields. It also reads an optional image URL and deep link from the data map. Without an image
 * the notification is posted at once; with one, Picasso loads the picture on the main thread and
 * the load callback posts it, with or without the picture.
 */
package com.talroza.app_v2.utils.network.notifications;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import androidx.core.app.NotificationCompat;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.talroza.app.R;
import com.talroza.app.activities.MainActivity;
import com.talroza.app.core.App;
import com.talroza.app.helpers.ResourcesHelper;
import com.talroza.app_v2.utils.network.notifications.message.RemoteMessage;

import java.util.HashSet;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * The entry point and the builders run on a background thread; only the image load moves to the
 * main thread, via a posted Runnable.
 */
@WorkerThread
public class NotificationProvider {
    /**
     * Vibration timings in milliseconds: wait 0, buzz 100, pause 100, buzz 100. The same pattern
     * serves the builder on older systems and the channel on Android O and later.
     */
    @NonNull
    private static final long[] DEFAULT_VIBRATE_PATTERN = {0, 100, 100, 100};
    // Picasso keeps targets only weakly, so pending ones are held here until a callback runs.
    // Accessed only on the main thread.
    @NonNull
    private static final Set<Target> PENDING_TARGETS = new HashSet<>();

    public void showNotification(@NonNull final Context context, @NonNull final RemoteMessage remoteMessage) {
        // A random id per message lets notifications stack; two of them replace each other only if
        // their ids happen to match.
        final int notificationId = new Random().nextInt();
        final String notificationTitle = getNotificationTitleText(remoteMessage);
        final String notificationBody = getNotificationBodyText(remoteMessage);
        final String imageUrl = getFieldValueFromMessageData(remoteMessage, NotificationDataFieldName.IMAGE_URL);
        final String deepLink = getFieldValueFromMessageData(remoteMessage, NotificationDataFieldName.DEEP_LINK);
        showNotification(context, notificationId, notificationTitle, notificationBody, imageUrl, deepLink);
    }

    private void showNotification(@NonNull final Context context,
      final int notificationId,
      @Nullable final String title,
      @Nullable final String body,
      @Nullable final String imageUrl,
      @Nullable final String deepLink) {
        final NotificationCompat.Builder notificationBuilder = createNotificationBuilder(
            ResourcesHelper.getString(R.string.default_notification_channel_id),
            title,
            body);

        notificationBuilder.setContentIntent(createPendingIntentWithDeepLink(context, deepLink));

        // A null or empty image URL posts at once without a picture.
        if (!TextUtils.isEmpty(imageUrl)) {
            showNotificationAfterBigImageLoaded(context, notificationId, imageUrl, notificationBuilder);
        } else {
            showNotification(context, notificationId, notificationBuilder);
        }
    }

    private void showNotification(@NonNull final Context context, final int notificationId,
      @NonNull final NotificationCompat.Builder notificationBuilder) {
        final NotificationManager notificationManager =
            (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Without a NotificationManager, the notification is dropped silently.
        if (notificationManager == null) {
            return;
        }
        final Notification notification = notificationBuilder.build();
        // On Android O and later a notification is not shown unless its channel exists. Creating a
        // channel that already exists does not duplicate it, so this runs before every post.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            final NotificationChannel notificationChannel = createNotificationChannel(notification.getChannelId());
            notificationManager.createNotificationChannel(notificationChannel);
        }
        notificationManager.notify(notificationId, notification);
    }

    private void showNotificationAfterBigImageLoaded(@NonNull final Context context, final int notificationId,
                                                     @NonNull final String bigImageUrl,
                                                     @NonNull final NotificationCompat.Builder buttonBuilder) {
        final Target target = new Target() {
            @Override
            public void onBitmapLoaded(final Bitmap bitmap, final Picasso.LoadedFrom from) {
                // Removing the target in both callbacks drops the strong reference once Picasso is
                // done with it.
                PENDING_TARGETS.remove(this);
                // This replaces the BigTextStyle set by the builder, so the expanded view shows
                // the image instead of the full body.
                buttonBuilder.setStyle(
                    new NotificationCompat.BigPictureStyle()
                        .bigPicture(bitmap));
                showNotification(context, notificationId, buttonBuilder);
            }

            @Override
            public void onBitmapFailed(final Exception e, final Drawable errorDrawable) {
                PENDING_TARGETS.remove(this);
                // A failed load still posts the notification, just without the picture.
                showNotification(context, notificationId, buttonBuilder);
            }

            @Override
            public void onPrepareLoad(final Drawable placeHolderDrawable) {
                // nothing to do
            }
        };

        final Handler mainThreadHandler = new Handler(Looper.getMainLooper());
        // Picasso's into(Target) must be called on the main thread, and PENDING_TARGETS is touched
        // only there, so both steps run inside this Runnable.
        mainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                PENDING_TARGETS.add(target);
                Picasso
                    .get()
                    .load(bigImageUrl)
                    .into(target);
            }
        });
    }

    @NonNull
    private NotificationCompat.Builder createNotificationBuilder(@NonNull final String channelId,
                                                                 @Nullable final String title,
                                                                 @Nullable final String body) {
        // Uses the application context from App rather than the caller's context. BigTextStyle
        // lets a long body expand. PRIORITY_MAX and the vibration pattern apply before Android O;
        // from O on, the channel's settings govern.
        return new NotificationCompat.Builder(App.getContext(), channelId)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setAutoCancel(true)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(body))
                .setContentText(body)
                .setVibrate(DEFAULT_VIBRATE_PATTERN)
                .setPriority(Notification.PRIORITY_MAX)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
    }

    @NonNull
    private PendingIntent createPendingIntentWithDeepLink(@NonNull final Context context,
                                                          @Nullable final String deepLink) {
        final Intent intent = new Intent(context, MainActivity.class);

        // With no deep link the intent just opens MainActivity; with one it carries ACTION_VIEW
        // and the parsed Uri.
        if (deepLink != null) {
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(deepLink));
        }

        // Closes activities stacked above an existing MainActivity in the task.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // PendingIntents match on request code, action and data. Notifications with the same deep
        // link, or with none, therefore share one PendingIntent, which FLAG_UPDATE_CURRENT updates
        // in place.
        return PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    @NonNull
    @TargetApi(Build.VERSION_CODES.O)
    private NotificationChannel createNotificationChannel(@NonNull final String channelId) {
        // Android keeps the user's settings for an existing channel, so the importance, light and
        // vibration set here take effect only when the channel is first created.
        final String channelName = ResourcesHelper.getString(R.string.notification_channel_name);
        final NotificationChannel notificationChannel =
            new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);
        // Configure the notification channel.
        notificationChannel.enableLights(true);
        notificationChannel.setLightColor(Color.CYAN);
        notificationChannel.setVibrationPattern(DEFAULT_VIBRATE_PATTERN);
        notificationChannel.enableVibration(true);
        return notificationChannel;
    }

    @Nullable
    private String getNotificationTitleText(@NonNull final RemoteMessage remoteMessage) {
        final RemoteMessage.Notification notification = remoteMessage.getNotification();
        final String titleFromNotification = notification != null ? notification.getTitle() : null;
        // A missing payload or title falls back to the "title" data field; the result is null when
        // neither is present.
        return titleFromNotification != null
            ? titleFromNotification
            : getFieldValueFromMessageData(remoteMessage, NotificationDataFieldName.TITLE);
    }

    @Nullable
    private String getNotificationBodyText(@NonNull final RemoteMessage remoteMessage) {
        final RemoteMessage.Notification notification = remoteMessage.getNotification();
        final String bodyFromNotification = notification != null ? notification.getBody() : null;
        return bodyFromNotification != null
            ? bodyFromNotification
            : getFieldValueFromMessageData(remoteMessage, NotificationDataFieldName.BODY);
    }

    @Nullable
    private String getFieldValueFromMessageData(@NonNull final RemoteMessage remoteMessage,
                                                @NonNull final String fieldName) {
        final Map<String, String> messageData = remoteMessage.getData();
        // A null data map and a missing key both yield null.
        if (messageData == null) {
            return null;
        } else {
            return messageData.get(fieldName);
        }
    }
}
