// Push service stand-in (not served): the bundle is in l; its "notification" entry is the
// notification's text, the entries other than it and "from" are data.
package com.google.firebase.messaging;

import android.os.Bundle;
import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {
  public final Bundle l;

  public RemoteMessage(Bundle bundle) {
    l = bundle;
  }

  public Map<String, String> O() {
    Map<String, String> data = new HashMap<>();
    for (String key : l.keySet()) {
      data.put(key, l.getString(key));
    }
    data.remove("from");
    data.remove("notification");
    return data;
  }

  public Notification P() {
    String text = l.getString("notification");
    return text == null ? null : new Notification(text);
  }

  public static class Notification {
    public final String a;

    Notification(String text) {
      a = text;
    }
  }
}
