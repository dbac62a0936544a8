// Ad service stand-in (not served).
package com.google.android.gms.ads;

public interface OnUserEarnedRewardListener {
  void onUserEarnedReward();
}
