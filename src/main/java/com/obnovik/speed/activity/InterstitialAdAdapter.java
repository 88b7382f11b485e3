/*
 * Listens to an interstitial ad from the ads library and shows the ad as soon as it has loaded.
 * Clicks, errors, dismissal, display and impressions are all ignored.
 */
package com.obnovik.speed.activity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

class InterstitialAdAdapter implements InterstitialAdListener {
    final ObnoVikActivity activity;

    InterstitialAdAdapter(ObnoVikActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onAdLoaded(Ad ad) {
        // The activity's ad field is read when loading ends, so if it is null by then, nothing is
        // shown.
        if (activity.interstitialAd != null) {
            activity.interstitialAd.show();
        }
    }

    @Override
    public void onError(Ad ad, AdError adError) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {

    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
