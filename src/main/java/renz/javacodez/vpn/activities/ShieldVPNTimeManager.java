/*
 * Shows a VPN time counter in seconds, kept in TimePrefs, as both text and a progress bar, and
 * lets the user watch a rewarded ad from one action button. vpnTimer drives the counter from the
 * saved value. When it finishes, it stops the injector service and marks the connection down.
 * rewardTimer is a cooldown that keeps the button disabled and saves its remaining seconds to
 * prefs, so onResume can restart it. TimeManagerService is started or stopped by action strings
 * and stays bound from onCreate until onDestroy.
 */
package renz.javacodez.vpn.activities;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.shieldvpn.alms.R;

import np.SplashGate;

import renz.javacodez.vpn.service.RenzInjectorService;
import renz.javacodez.vpn.service.TimeManagerService;

import unnamed.AdDismissCallback;
import unnamed.BaseVpnActivity;
import unnamed.CountdownTimer;
import unnamed.RewardListener;
import unnamed.StringCipher;
import unnamed.TimePrefs;

public class ShieldVPNTimeManager extends BaseVpnActivity {
  public static final String TAG = ShieldVPNTimeManager.class.getSimpleName();
  public TextView timeText;
  public ProgressBar progressBar;
  public Button actionButton;
  public SpinKitView loadingView;
  public RewardedAd rewardedAd;
  public TimePrefs timePrefs;
  public boolean adLoaded;
  public CountdownTimer rewardTimer, vpnTimer;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    SplashGate.show();
    super.onCreate(savedInstanceState);

    setContentView(R.layout.er);

    timePrefs = TimePrefs.get(this);

    this.timeText = findViewById(R.id.th);
    this.progressBar = findViewById(R.id.ti);
    this.actionButton = findViewById(R.id.ct);
    this.loadingView = findViewById(R.id.bu);

    // Progress uses the same seconds value that formatTime renders, so the bar is full at 129600
    // seconds.
    progressBar.setMax(129600);

    // Setup loading view
    loadingView.setColor(Color.WHITE);
    loadingView.setIndeterminate(true);

    // The initialization result is ignored, and loading the ad starts at once without waiting for
    // this callback.
    MobileAds.initialize(this, new OnInitializationCompleteListener() {
          @Override
          public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

    loadRewardedAd();

    // Shows the saved value immediately, so the screen is filled in before the first tick or when
    // no timer is started.
    this.timeText.setText(formatTime(timePrefs.getElapsed()));
    this.progressBar.setProgress(timePrefs.getElapsed());
    
    // Each tick writes the same seconds value to both the bar and the text. On finish, the static
    // injector reference is checked for null because the service may not be running.
    this.vpnTimer =
        new CountdownTimer(
            new CountdownTimer.Listener() {
              @Override
              public void onFinish() {
                RenzInjectorService service = BaseVpnActivity.injectorService;
                if (service != null) {
                  service.stopInjector();
                }
                updateConnectionState(false);
              }

              @Override
              public void onTick(int sec) {
                progressBar.setProgress(sec);
                timeText.setText(formatTime(sec));
              }

              @Override
              public void onReset() {}
            });

    // A VPN network that is only connecting also counts, and the injector's running flag alone is
    // enough to start the counter.
    if (isNetworkConnected() || RenzInjectorService.isRunning) {
      startTimer();
    }

    actionButton.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // With no ad in hand, a tap starts a new load instead of showing anything.
            if (rewardedAd == null) {
              loadRewardedAd();
              return;
            }

            // The dismiss callback must be set before show so that AdDismissCallback handles the
            // full-screen close.
            rewardedAd.setFullScreenContentCallback(new AdDismissCallback(ShieldVPNTimeManager.this));
            rewardedAd.show(ShieldVPNTimeManager.this, new RewardListener(ShieldVPNTimeManager.this));
          }
        });

    // Each cooldown tick disables the button and saves the remaining seconds. commit writes them
    // synchronously, so onResume reads the latest value.
    rewardTimer =
        new CountdownTimer(
            new CountdownTimer.Listener() {
              @Override
              public void onFinish() {
                // When the cooldown ends, the button is re-enabled only if an ad is already
                // loaded; otherwise a new load is requested.
                if (adLoaded) {
                  actionButton.setEnabled(true);
                  actionButton.setText(StringCipher.decode(-33461050439417L));
                } else {
                  loadRewardedAd();
                }
              }

              @Override
              public void onTick(int sec) {
                actionButton.setEnabled(false);
                actionButton.setText(StringCipher.decode(-33388035995385L)
                    + String.format(StringCipher.decode(-34998648731385L), sec));
                timePrefs.editor.putInt(StringCipher.decode(-88818883917561L), sec).commit();
              }

              @Override
              public void onReset() {}
            });

    // BIND_AUTO_CREATE creates the service if needed. Both connection callbacks are empty, so the
    // binding only keeps the service alive until onDestroy unbinds it.
    bindService(new Intent(this, TimeManagerService.class), serviceConnection, BIND_AUTO_CREATE);
  }

  /**
   * Clears adLoaded, disables the button and shows the spinner. A new request is sent only while
   * rewardedAd is null.
   */
  public final void loadRewardedAd() {
    adLoaded = false;

    actionButton.setText(StringCipher.decode(-34775310431993L));
    actionButton.setEnabled(false);
    loadingView.setVisibility(View.VISIBLE);

    if (rewardedAd == null) {
      AdRequest adRequest = new AdRequest.Builder().build();
      RewardedAd.load(
          this,
          this.getString(R.string.lp),
          adRequest,
          new RewardedAdLoadCallback() {

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {

              // On failure, setLoadingState re-enables the button with rewardedAd still null, so
              // the next tap takes the reload path in onClick.
              adLoaded = false;

              actionButton.setText(StringCipher.decode(-33504000112377L));

              Log.d(TAG, loadAdError.getMessage());

              setLoadingState(ShieldVPNTimeManager.this, false);
            }

            @Override
            public void onAdLoaded(RewardedAd ad) {

              adLoaded = true;

              actionButton.setText(StringCipher.decode(-33585604491001L));
              setLoadingState(ShieldVPNTimeManager.this, false);

              // Holding the ad here makes the next tap show it rather than reload.
              rewardedAd = ad;
              Log.d(TAG, StringCipher.decode(-33628554163961L));
            }
          });
    }
  }

  @Override
  public void onResume() {
    timeText.setText(formatTime(timePrefs.getElapsed()));
    progressBar.setProgress(timePrefs.getElapsed());

    // A positive saved cooldown means it was still running when the screen was left, so it
    // restarts from that value.
    if (timePrefs.prefs.getInt(StringCipher.decode(-88818883917561L), 0) > 0) {
      rewardTimer.start(timePrefs.prefs.getInt(StringCipher.decode(-88818883917561L), 0));
    }
    super.onResume();
  }

  @Override
  public void onDestroy() {
    unbindService(serviceConnection);
    vpnTimer.stop();
    rewardTimer.stop();
    super.onDestroy();
  }

  // Checks the VPN network type
  public final boolean isNetworkConnected() {
    NetworkInfo info = getSystemService(ConnectivityManager.class)
        .getNetworkInfo(ConnectivityManager.TYPE_VPN);
    return info != null && info.isConnectedOrConnecting();
  }

  /**
   * Example: 3725 gives h=1, m=2, s=5. Hours are not wrapped, so 90000 gives h=25.
   */
  public final String formatTime(int seconds) {
    int s = seconds % 60;
    int m = (seconds / 60) % 60;
    int h = (seconds / 60) / 60;
    return String.format(StringCipher.decode(-34934224221945L), h, m, s);
  }

  /**
   * loading=true disables the button and shows the spinner; false does the reverse.
   */
  public static void setLoadingState(ShieldVPNTimeManager activity, boolean loading) {
    activity.actionButton.setEnabled(!loading);
    activity.loadingView.setVisibility(loading ? View.VISIBLE : View.INVISIBLE);
  }

  /**
   * Stops the on-screen counter first, then sends the service the action that differs from the one
   * startTimer sends.
   */
  public static void stopTimeService(ShieldVPNTimeManager activity) {
    activity.vpnTimer.stop();
    activity.startService(new Intent(activity, TimeManagerService.class).setAction(StringCipher.decode(-34886979581689L)));
  }

  /**
   * Resumes the counter from the saved elapsed seconds, then starts the service with its own
   * action string.
   */
  public final void startTimer() {
    this.vpnTimer.start(this.timePrefs.getElapsed());
    this.startService(new Intent(this, TimeManagerService.class).setAction(StringCipher.decode(-34839734941433L)));
  }

  public ServiceConnection serviceConnection =
      new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {}

        @Override
        public void onServiceDisconnected(ComponentName name) {}
      };
}
