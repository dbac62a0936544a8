// Ad service stand-in (not served): a load error and its message.
package com.google.android.gms.ads;

public class LoadAdError {
  private final String message;

  public LoadAdError(String message) {
    this.message = message;
  }

  public String getMessage() {
    return message;
  }
}
