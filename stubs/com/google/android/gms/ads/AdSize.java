// Stand-in for the Google Mobile Ads SDK (an ad service): only the members this app calls.
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize SMART_BANNER = new AdSize();

    private AdSize() {
    }
}
