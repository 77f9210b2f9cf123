// Stand-in for the ironSource SDK's ImpressionDataListener (ad service, not served here).
package com.ironsource.mediationsdk.impressionData;

public interface ImpressionDataListener {
    void onImpressionSuccess(ImpressionData impressionData);
}
