// Stand-in for the Google Mobile Ads SDK: there is no ad network here, so it serves a blank ad and makes no network call.
package com.google.android.gms.ads.reward;

public interface RewardItem {
}
