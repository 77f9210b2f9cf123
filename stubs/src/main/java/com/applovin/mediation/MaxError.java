// Stand-in for the AppLovin MAX SDK's MaxError (ad service, not served here): only the members the project calls.
package com.applovin.mediation;

public class MaxError {
    public int code;
    public String message;

    public MaxError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
