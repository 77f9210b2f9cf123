// Stand-in for the AppLovin MAX SDK's MaxAd (ad service, not served here): only the members the project calls.
// A loaded ad as the SDK reports it; a test sets the public fields.
package com.applovin.mediation;

public class MaxAd {
    public double revenue;
    public String revenuePrecision = "";
    public String networkName = "";

    public MaxAd() {
    }

    public MaxAd(double revenue, String revenuePrecision, String networkName) {
        this.revenue = revenue;
        this.revenuePrecision = revenuePrecision;
        this.networkName = networkName;
    }

    public double getRevenue() {
        return revenue;
    }

    public String getRevenuePrecision() {
        return revenuePrecision;
    }

    public String getNetworkName() {
        return networkName;
    }
}
