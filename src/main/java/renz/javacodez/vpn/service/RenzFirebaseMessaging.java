/*
 * Handles incoming cloud messages. It logs the sender and any data payload, and when a
 * notification payload is present it posts a local notification carrying that body. Tapping the
 * notification opens ShieldVPNMain with FLAG_ACTIVITY_CLEAR_TOP, so activities above an existing
 * instance are cleared. Token refreshes are logged and passed to an empty hook.
 */
package renz.javacodez.vpn.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.shieldvpn.alms.R;

import renz.javacodez.vpn.activities.ShieldVPNMain;

import unnamed.NotificationBuilder;

public class RenzFirebaseMessaging extends FirebaseMessagingService {

    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from FCM.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d("MyFirebaseMsgService", "From: " + remoteMessage.getFrom());

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Log.d("MyFirebaseMsgService", "Message data payload: " + remoteMessage.getData());
            Log.d("MyFirebaseMsgService", "Short lived task is done.");
        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            String notificationText = remoteMessage.getNotification().getBody();
            Intent intent = new Intent(this, ShieldVPNMain.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            PendingIntent pendingIntent = null;

            // From Android S onward a PendingIntent must declare its mutability. Older versions
            // use FLAG_ONE_SHOT, so the intent can be sent only once.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                pendingIntent = PendingIntent.getActivity(this, 0,
                        intent, PendingIntent.FLAG_IMMUTABLE);
            } else {
                pendingIntent = PendingIntent.getActivity(this, 0,
                        intent, PendingIntent.FLAG_ONE_SHOT);
            }

            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            // This channel id must match the channel created below, or the notification has no
            // channel on Android O and later.
            NotificationBuilder notificationBuilder =
                new NotificationBuilder(this, "jtunnelv5_firebase_msg_id");

            notificationBuilder.notification.icon = R.drawable.ic_app_icon;
            notificationBuilder.setTitle(getString(R.string.app));
            notificationBuilder.setText(notificationText);
            notificationBuilder.setAutoCancel(true);
            notificationBuilder.setSound(defaultSoundUri);
            notificationBuilder.contentIntent = pendingIntent;
            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // Since android Oreo notification channel is needed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Creating a channel that already exists with this id leaves its importance
                // unchanged, so calling this on every message is harmless.
                NotificationChannel channel = new NotificationChannel("jtunnelv5_firebase_msg_id",
                        "Channel human readable title",
                        NotificationManager.IMPORTANCE_DEFAULT);
                notificationManager.createNotificationChannel(channel);
            }

            // The fixed id 99 makes each new message replace the previous notification instead of
            // stacking.
            notificationManager.notify(
                    99, notificationBuilder.build());
        }
    }

    @Override
    public void onNewToken(String token) {
        Log.d("MyFirebaseMsgService", "Refreshed token");

        // The token itself is neither logged nor passed on, because onTokenRefreshed takes no
        // argument and does nothing.
        onTokenRefreshed();
    }

    public final void onTokenRefreshed() {}
}
