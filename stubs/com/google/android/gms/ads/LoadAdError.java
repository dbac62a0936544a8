// Ad service stand-in (not served): a load error, its message in b.
package com.google.android.gms.ads;

public class LoadAdError {
  public final String b;

  public LoadAdError(String message) {
    b = message;
  }
}
