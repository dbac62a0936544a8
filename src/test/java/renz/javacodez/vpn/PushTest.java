/*
 * Starts a fresh RenzFirebaseMessaging for each case with an intent whose extras become a push
 * message, or a new token under "token". It then checks what the service posted to
 * NotificationManager or logged under its tag. Notification, data and token messages are each
 * expected to take a separate path.
 */
package renz.javacodez.vpn;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLog;
import renz.javacodez.vpn.activities.ShieldVPNMain;
import renz.javacodez.vpn.service.RenzFirebaseMessaging;

/** The push service's jobs, with messages handed on as started intents. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
  Application app = RuntimeEnvironment.getApplication();
  NotificationManager manager = app.getSystemService(NotificationManager.class);

  /**
   * An empty text matches whenever anything was logged under the tag, so only a non-empty text
   * tests the log.
   */
  boolean receiveAndLog(Intent intent, String text) {
    Robolectric.buildService(RenzFirebaseMessaging.class, intent).create().startCommand(0, 1);
    return ShadowLog.getLogsForTag("MyFirebaseMsgService").stream().anyMatch(l -> l.msg.contains(text));
  }

  @Test
  public void notificationMessagePostsNotificationThatOpensMain() {
    receiveAndLog(new Intent().putExtra("from", "server").putExtra("notification", "Time is low"), "");
    // getNotification returns null when nothing was posted under id 99, so a wrong id fails on the
    // next line.
    Notification n = shadowOf(manager).getNotification(99);
    assertEquals("jtunnelv5_firebase_msg_id", n.getChannelId());
    assertEquals(app.getString(com.shieldvpn.alms.R.string.app), n.extras.getString(Notification.EXTRA_TITLE));
    assertEquals("Time is low", n.extras.getString(Notification.EXTRA_TEXT));
    Intent opens = shadowOf(n.contentIntent).getSavedIntent();
    assertEquals(ShieldVPNMain.class.getName(), opens.getComponent().getClassName());
  }

  @Test
  public void dataMessageIsLoggedOnly() {
    // from and notification are not data, so only offer=2h is expected in the log, with nothing
    // posted.
    assertTrue(receiveAndLog(new Intent().putExtra("from", "server").putExtra("offer", "2h"), "offer=2h"));
    assertEquals(0, shadowOf(manager).size());
  }

  @Test
  public void newTokenIsLogged() {
    assertTrue(receiveAndLog(new Intent().putExtra("token", "abc"), "Refreshed token"));
  }
}
