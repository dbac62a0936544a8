package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** The time screen's stored values; the VPN time in seconds under ELAPSED. */
public class TimePrefs {
  public static final String ELAPSED = "elapsed";
  public final SharedPreferences prefs;
  public final SharedPreferences.Editor editor;

  private TimePrefs(Context context) {
    prefs = context.getSharedPreferences("time", Context.MODE_PRIVATE);
    editor = prefs.edit();
  }

  public static TimePrefs get(Context context) {
    return new TimePrefs(context);
  }

  public int getElapsed() {
    return prefs.getInt(ELAPSED, 0);
  }
}
