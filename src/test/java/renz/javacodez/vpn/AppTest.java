/*
 * Drives ShieldVPNTimeManager through its countdown, rewarded ad and cooldown, first setting
 * network state on the ConnectivityManager shadow and stored seconds in the time preferences.
 * Robolectric only records started services, so runService hands each recorded action to one
 * TimeManagerService. idle moves the main looper clock, so the screen's and the service's
 * countdowns advance together.
 */
package renz.javacodez.vpn;

import static android.net.ConnectivityManager.TYPE_MOBILE;
import static android.net.ConnectivityManager.TYPE_VPN;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.*;
import android.net.ConnectivityManager;
import android.net.NetworkInfo.*;
import android.os.Looper;
import java.time.Duration;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.*;
import org.robolectric.shadows.ShadowNetworkInfo;
import renz.javacodez.vpn.activities.*;
import renz.javacodez.vpn.service.*;
import unnamed.*;

/** The time screen's jobs, from the launcher on, with Robolectric as the Android host. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
  static final String COOLDOWN = StringCipher.decode(-88818883917561L);
  Application app = RuntimeEnvironment.getApplication();
  ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
  SharedPreferences prefs = TimePrefs.get(app).prefs;
  /**
   * Created once per test and reused by runService, so a later stop action reaches the same
   * countdown that a start action began.
   */
  ServiceController<TimeManagerService> service = Robolectric.buildService(TimeManagerService.class).create();

  /** As on a device, there is a VPN network entry, disconnected while no VPN runs. */
  @Before
  public void hostHasVpnEntry() {
    network(TYPE_VPN, false);
  }

  void network(int type, boolean up) {
    shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(up ? DetailedState.CONNECTED
        : DetailedState.DISCONNECTED, type, 0, true, up ? State.CONNECTED : State.DISCONNECTED));
    // Only mobile becomes the active network, which the ad load consults; the VPN entry changes
    // per-type lookups alone.
    if (type == TYPE_MOBILE) shadowOf(cm).setActiveNetworkInfo(cm.getNetworkInfo(type));
  }

  /** Runs what is due now, then a second at a time, so each countdown ticks once a second. */
  static void idle(int seconds) {
    shadowOf(Looper.getMainLooper()).idle();
    for (int i = 0; i < seconds; i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
  }

  int stored() {
    return prefs.getInt(TimePrefs.ELAPSED, 0);
  }

  ShieldVPNTimeManager screen(int storedSeconds) {
    prefs.edit().putInt(TimePrefs.ELAPSED, storedSeconds).commit();
    ShieldVPNTimeManager screen = Robolectric.buildActivity(ShieldVPNTimeManager.class).setup().get();
    idle(0);
    return screen;
  }

  /** Hands the next action sent to TimeManagerService on, as Android would; binds pass over. */
  void runService() {
    Intent intent = shadowOf(app).getNextStartedService();
    while (intent.getAction() == null) intent = shadowOf(app).getNextStartedService();
    service.withIntent(intent).startCommand(0, 1);
  }

  @Test
  public void start() {
    Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    ShieldVPNMain main = Robolectric.buildActivity(ShieldVPNMain.class, launch).setup().get();
    Intent next = shadowOf(main).getNextStartedActivity();
    assertEquals(ShieldVPNTimeManager.class.getName(), next.getComponent().getClassName());
    ShieldVPNTimeManager screen = Robolectric.buildActivity(ShieldVPNTimeManager.class, next).setup().get();
    idle(0);
    assertTrue(screen.actionButton.isEnabled());
  }

  @Test
  public void showsStoredTimeWithoutCountingWhenNoVpn() {
    // Clearing the VPN entry, rather than marking it down, must leave both countdowns idle, so two
    // seconds later the time still reads 3725.
    shadowOf(cm).setNetworkInfo(TYPE_VPN, null);
    ShieldVPNTimeManager screen = screen(3725);
    idle(2);
    assertEquals(screen.formatTime(3725), screen.timeText.getText().toString());
    assertEquals(3725, screen.progressBar.getProgress());
  }

  @Test
  public void countsDownWhileVpnIsUpThenStopsInjector() {
    network(TYPE_VPN, true);
    Robolectric.buildService(RenzInjectorService.class).create();
    ShieldVPNTimeManager screen = screen(5);
    runService();
    // start(5) ticks 5 at once, then two one-second steps give 4 and 3, in the bar and in storage
    // alike.
    idle(2);
    assertEquals(3, screen.progressBar.getProgress());
    assertEquals(3, stored());
    // Three more steps reach tick 0, whose onFinish stops the service; the injector and the
    // connected flag are expected to end with it.
    idle(3);
    assertEquals(0, stored());
    assertFalse(RenzInjectorService.isRunning);
    assertNull(BaseVpnActivity.injectorService);
    assertFalse(screen.connected);
    assertTrue(shadowOf(service.get()).isStoppedBySelf());
  }

  @Test
  public void rewardAddsTimeAndRestartsCountdownThenCooldownEndsWithNewAd() {
    network(TYPE_VPN, true);
    ShieldVPNTimeManager screen = screen(100);
    runService();
    assertTrue(screen.actionButton.isEnabled());
    // The loaded ad rewards and is dismissed during the click, so the time jumps from 100 to 3700
    // and the cooldown starts.
    screen.actionButton.performClick();
    int rewarded = 100 + RewardListener.REWARD_SECONDS;
    assertEquals(rewarded, screen.progressBar.getProgress());
    // RewardListener sent a stop and then a start; delivering both in order restarts the service's
    // count from 3700, so one second later both read 3699.
    runService();
    runService();
    idle(1);
    assertEquals(rewarded - 1, screen.progressBar.getProgress());
    assertEquals(rewarded - 1, stored());
    assertFalse(screen.actionButton.isEnabled());
    // The cooldown, started during the click, has run for one second, so 90 - 1 = 89 is stored.
    assertEquals(AdDismissCallback.COOLDOWN_SECONDS - 1, prefs.getInt(COOLDOWN, 0));
    idle(AdDismissCallback.COOLDOWN_SECONDS);
    assertNotNull(screen.rewardedAd);
    assertTrue(screen.actionButton.isEnabled());
  }

  @Test
  public void failedLoadShowsErrorAndTapRetries() {
    // With the active mobile network down, the first ad load fails, and the button is expected to
    // show the error text and stay tappable.
    network(TYPE_MOBILE, false);
    ShieldVPNTimeManager screen = screen(0);
    assertEquals(StringCipher.decode(-33504000112377L), screen.actionButton.getText().toString());
    assertTrue(screen.actionButton.isEnabled());
    network(TYPE_MOBILE, true);
    screen.actionButton.performClick();
    idle(0);
    assertNotNull(screen.rewardedAd);
  }

  @Test
  public void storedCooldownGoesOnInNewScreenThenEnablesButton() {
    // Three seconds of cooldown are left before the screen exists; the new screen must go on from
    // 3, not start a fresh 90.
    prefs.edit().putInt(COOLDOWN, 3).commit();
    ActivityController<ShieldVPNTimeManager> controller = Robolectric.buildActivity(ShieldVPNTimeManager.class).setup();
    idle(1);
    assertFalse(controller.get().actionButton.isEnabled());
    assertEquals(2, prefs.getInt(COOLDOWN, -1));
    // A pause and resume must keep one count going: the next second gives 1, and the one after
    // enables the button.
    controller.pause().resume();
    idle(1);
    assertEquals(1, prefs.getInt(COOLDOWN, -1));
    idle(1);
    assertTrue(controller.get().actionButton.isEnabled());
  }

  @Test
  public void stopTimeServiceStopsBothCountdowns() {
    network(TYPE_VPN, true);
    ShieldVPNTimeManager screen = screen(50);
    runService();
    // stopTimeService is expected to halt the screen's countdown at once and send a stop, which
    // the next runService delivers, so three seconds later both still read 50.
    ShieldVPNTimeManager.stopTimeService(screen);
    runService();
    idle(3);
    assertEquals(50, screen.progressBar.getProgress());
    assertEquals(50, stored());
  }
}
