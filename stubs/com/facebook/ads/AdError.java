// Stand-in for the ad network's SDK (com.facebook.ads): no ad is fetched or shown.
package com.facebook.ads;

public class AdError {
}
