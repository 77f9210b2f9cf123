// Stand-in for the Mintegral SDK's BidResponsed (ad service, not served here): a won bid's token and price.
package com.mbridge.msdk.mbbid.out;

public class BidResponsed {
    public final String bidToken;
    public final String price;

    public BidResponsed(String bidToken, String price) {
        this.bidToken = bidToken;
        this.price = price;
    }

    public String getBidToken() {
        return bidToken;
    }

    public String getPrice() {
        return price;
    }
}
