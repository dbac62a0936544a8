// Ad service stand-in (not served).
package com.google.android.gms.ads.initialization;

public class InitializationStatus {}
