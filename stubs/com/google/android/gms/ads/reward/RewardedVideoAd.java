// Stand-in for the Google Mobile Ads SDK: there is no ad network here, so it serves a blank ad and makes no network call.
package com.google.android.gms.ads.reward;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {
    private RewardedVideoAdListener listener;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(String adUnitId, AdRequest adRequest) {
        if (listener != null) {
            listener.onRewardedVideoAdLoaded();
        }
    }
}
