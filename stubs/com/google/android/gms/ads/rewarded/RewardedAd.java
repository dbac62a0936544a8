// Ad service stand-in (not served): a load answers on the main looper, with an error when no
// network is connected; show grants the reward, then reports dismissal.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class RewardedAd {
  private FullScreenContentCallback callback;

  public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback loadCallback) {
    new Handler(Looper.getMainLooper()).post(() -> {
      NetworkInfo network = context.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
      if (network != null && network.isConnected()) {
        loadCallback.onAdLoaded(new RewardedAd());
      } else {
        loadCallback.onAdFailedToLoad(new LoadAdError("No network to load ad " + adUnitId));
      }
    });
  }

  public void setFullScreenContentCallback(FullScreenContentCallback callback) {
    this.callback = callback;
  }

  /**
   * Unlike the real ad, which is shown full screen and grants its reward only once watched, this
   * stub displays nothing.
   */
  public void show(Activity activity, OnUserEarnedRewardListener listener) {
    listener.onUserEarnedReward();
    if (callback != null) {
      callback.onAdDismissedFullScreenContent();
    }
  }
}
