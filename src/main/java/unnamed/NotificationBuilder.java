/*
 * Wraps a Notification.Builder that is given the channel id on Android O and later, where channels
 * exist, and is built without it on older releases. The setters pass straight through. The icon
 * and the content intent are read only in build(), so notification.icon and contentIntent take
 * effect only if they are assigned before it is called.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.net.Uri;
import android.os.Build;

/** Collects a notification's parts; build() makes it on the given channel. */
public class NotificationBuilder {
  public final Notification notification = new Notification();
  public PendingIntent contentIntent;
  private final Notification.Builder builder;

  public NotificationBuilder(Context context, String channelId) {
    builder =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
            ? new Notification.Builder(context, channelId)
            : new Notification.Builder(context);
  }

  public void setTitle(CharSequence title) {
    builder.setContentTitle(title);
  }

  public void setText(CharSequence text) {
    builder.setContentText(text);
  }

  public void setAutoCancel(boolean autoCancel) {
    builder.setAutoCancel(autoCancel);
  }

  public void setSound(Uri sound) {
    builder.setSound(sound);
  }

  public Notification build() {
    return builder.setSmallIcon(notification.icon).setContentIntent(contentIntent).build();
  }
}
