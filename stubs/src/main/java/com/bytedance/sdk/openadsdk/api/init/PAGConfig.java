// Stand-in for the Pangle SDK's PAGConfig (ad service, not served here): only the members the project calls.
package com.bytedance.sdk.openadsdk.api.init;

public class PAGConfig {
    /** The app id the config was built with. */
    public final String appId;

    PAGConfig(String appId) {
        this.appId = appId;
    }

    public static class Builder {
        private String appId;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public PAGConfig build() {
            return new PAGConfig(appId);
        }
    }
}
