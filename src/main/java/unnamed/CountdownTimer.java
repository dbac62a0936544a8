/*
 * A Runnable on a main-looper Handler reports the remaining seconds, then decrements and reposts
 * itself one second later, until it reports zero and calls onFinish. start runs the first tick
 * synchronously, so start(5) reports 5, 4, 3, 2, 1, 0 over five seconds and then finishes. stop
 * cancels the chain and calls onReset, never onFinish.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

/** Counts down each second on the main looper; a new start replaces a run still going. */
public class CountdownTimer {
  public interface Listener {
    void onFinish();

    void onTick(int sec);

    void onReset();
  }

  private final Handler handler = new Handler(Looper.getMainLooper());
  private final Listener listener;
  private int remaining;
  private final Runnable tick =
      new Runnable() {
        @Override
        public void run() {
          listener.onTick(remaining);
          if (remaining <= 0) {
            listener.onFinish();
          } else {
            remaining--;
            handler.postDelayed(this, 1000);
          }
        }
      };

  public CountdownTimer(Listener listener) {
    this.listener = listener;
  }

  public void start(int seconds) {
    handler.removeCallbacks(tick);
    remaining = seconds;
    tick.run();
  }

  public void stop() {
    handler.removeCallbacks(tick);
    listener.onReset();
  }
}
