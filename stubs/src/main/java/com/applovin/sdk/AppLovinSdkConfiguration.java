// Stand-in for the AppLovin SDK's AppLovinSdkConfiguration (ad service, not served here): the project only passes it on.
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
}
