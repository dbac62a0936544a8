/*
 * Works on the screen's public fields directly: on dismissal it nulls rewardedAd, clears adLoaded
 * and starts rewardTimer from COOLDOWN_SECONDS, which is 90.
 */
package unnamed;

import com.google.android.gms.ads.FullScreenContentCallback;

import renz.javacodez.vpn.activities.ShieldVPNTimeManager;

/** When the ad is closed, drops it and starts the cooldown. */
public class AdDismissCallback extends FullScreenContentCallback {
  public static final int COOLDOWN_SECONDS = 90;
  private final ShieldVPNTimeManager activity;

  public AdDismissCallback(ShieldVPNTimeManager activity) {
    this.activity = activity;
  }

  @Override
  public void onAdDismissedFullScreenContent() {
    activity.rewardedAd = null;
    activity.adLoaded = false;
    activity.rewardTimer.start(COOLDOWN_SECONDS);
  }
}
