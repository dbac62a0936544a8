package renz.javacodez.vpn.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import unnamed.BaseVpnActivity;

/** The injector's running state only: the tunnel it drives is not part of this code. */
public class RenzInjectorService extends Service {
  public static boolean isRunning;

  @Override
  public void onCreate() {
    super.onCreate();
    isRunning = true;
    BaseVpnActivity.injectorService = this;
  }

  public void stopInjector() {
    isRunning = false;
    BaseVpnActivity.injectorService = null;
    stopSelf();
  }

  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }
}
