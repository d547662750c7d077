/*
 * Builds a default AdRequest, with no options set, for loading banner ads.
 */
package com.nornevio;

import com.google.android.gms.ads.AdRequest;

public class AdHelper {
    public static AdRequest getAdRequest() {
        return new AdRequest.Builder().build();
    }
}
