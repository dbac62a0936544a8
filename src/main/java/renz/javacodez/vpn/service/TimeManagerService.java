/*
 * Runs a CountdownTimer whose ticks write the remaining seconds into TimePrefs under ELAPSED, so
 * the stored time drops by one each second while it runs. One action restarts the count from the
 * stored value, another halts it, and reaching zero stops the service.
 */
package renz.javacodez.vpn.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import unnamed.CountdownTimer;
import unnamed.StringCipher;
import unnamed.TimePrefs;

/** Keeps the stored VPN time in step while the time screen's countdown runs. */
public class TimeManagerService extends Service {
  private TimePrefs timePrefs;
  private CountdownTimer timer;

  @Override
  public void onCreate() {
    super.onCreate();
    timePrefs = TimePrefs.get(this);
    timer =
        new CountdownTimer(
            new CountdownTimer.Listener() {
              @Override
              public void onFinish() {
                stopSelf();
              }

              @Override
              public void onTick(int sec) {
                timePrefs.editor.putInt(TimePrefs.ELAPSED, sec).commit();
              }

              @Override
              public void onReset() {}
            });
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    String action = intent.getAction();
    if (StringCipher.decode(-34839734941433L).equals(action)) {
      timer.start(timePrefs.getElapsed());
    } else if (StringCipher.decode(-34886979581689L).equals(action)) {
      timer.stop();
    }
    // Not sticky: a killed service is not restarted, so getAction above never receives a null
    // intent from a restart.
    return START_NOT_STICKY;
  }

  @Override
  public IBinder onBind(Intent intent) {
    return new Binder();
  }
}
