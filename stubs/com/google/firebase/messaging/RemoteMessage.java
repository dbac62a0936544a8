// Push service stand-in (not served): a message's bundle; its "notification" entry is the
// notification's text, the entries other than it and "from" are data.
package com.google.firebase.messaging;

import android.os.Bundle;
import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {
  private final Bundle bundle;

  public RemoteMessage(Bundle bundle) {
    this.bundle = bundle;
  }

  public String getFrom() {
    return bundle.getString("from");
  }

  public Map<String, String> getData() {
    Map<String, String> data = new HashMap<>();
    for (String key : bundle.keySet()) {
      data.put(key, bundle.getString(key));
    }
    data.remove("from");
    data.remove("notification");
    return data;
  }

  public Notification getNotification() {
    String text = bundle.getString("notification");
    return text == null ? null : new Notification(text);
  }

  public static class Notification {
    private final String body;

    Notification(String body) {
      this.body = body;
    }

    public String getBody() {
      return body;
    }
  }
}
