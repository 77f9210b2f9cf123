// Stand-in for the ironSource SDK's AdInfo (ad service, not served here): the revenue, precision and network of an ad.
package com.ironsource.mediationsdk.adunit.adapter.utility;

public class AdInfo {
    private final String adNetwork;
    private final double revenue;
    private final String precision;

    public AdInfo(String adNetwork, double revenue, String precision) {
        this.adNetwork = adNetwork;
        this.revenue = revenue;
        this.precision = precision;
    }

    public double getRevenue() {
        return revenue;
    }

    public String getPrecision() {
        return precision;
    }

    public String getAdNetwork() {
        return adNetwork;
    }
}
