/*
 * Starts ShieldVPNTimeManager as soon as it is created, without setting a layout of its own or
 * finishing itself.
 */
package renz.javacodez.vpn.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/** The launcher: opens the time screen. */
public class ShieldVPNMain extends Activity {
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    startActivity(new Intent(this, ShieldVPNTimeManager.class));
  }
}
