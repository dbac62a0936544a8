package unnamed;

import android.app.Activity;

import renz.javacodez.vpn.service.RenzInjectorService;

/** Base of the VPN screens: holds the running injector and the connection state. */
public class BaseVpnActivity extends Activity {
  public static RenzInjectorService injectorService;
  public boolean connected;

  public void updateConnectionState(boolean connected) {
    this.connected = connected;
  }
}
