package app.ads.callback;

/**
 * What UnityApp and the ad sources hold the inter banner controller as.
 */
public interface AdCallback {
}
