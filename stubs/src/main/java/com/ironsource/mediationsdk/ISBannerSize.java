// Stand-in for the ironSource SDK's ISBannerSize (ad service, not served here): only the size the project asks for.
package com.ironsource.mediationsdk;

public class ISBannerSize {
    public static final ISBannerSize SMART = new ISBannerSize("SMART");

    public final String description;

    public ISBannerSize(String description) {
        this.description = description;
    }
}
