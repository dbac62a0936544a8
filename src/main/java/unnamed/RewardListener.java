/*
 * On reward, adds REWARD_SECONDS to the stored time, commits it and shows it in the time text and
 * progress bar, so 100 stored seconds become 3700. If the network is connected or the injector
 * runs, it then stops the time service and calls the screen's startTimer.
 */
package unnamed;

import com.google.android.gms.ads.OnUserEarnedRewardListener;

import renz.javacodez.vpn.activities.ShieldVPNTimeManager;
import renz.javacodez.vpn.service.RenzInjectorService;

/** Adds the reward to the stored VPN time and restarts a running countdown from it. */
public class RewardListener implements OnUserEarnedRewardListener {
  public static final int REWARD_SECONDS = 3600;
  private final ShieldVPNTimeManager activity;

  public RewardListener(ShieldVPNTimeManager activity) {
    this.activity = activity;
  }

  @Override
  public void onUserEarnedReward() {
    int time = activity.timePrefs.getElapsed() + REWARD_SECONDS;
    activity.timePrefs.editor.putInt(TimePrefs.ELAPSED, time).commit();
    activity.timeText.setText(activity.formatTime(time));
    activity.progressBar.setProgress(time);
    if (activity.isNetworkConnected() || RenzInjectorService.isRunning) {
      ShieldVPNTimeManager.stopTimeService(activity);
      activity.startTimer();
    }
  }
}
