// Stand-in for the Tenjin SDK's attribution callback (attribution service, not served here):
// only the members the project calls.
package com.tenjin.android;

import java.util.Map;

public interface AttributionInfoCallback {
    void onSuccess(Map<String, String> data);
}
