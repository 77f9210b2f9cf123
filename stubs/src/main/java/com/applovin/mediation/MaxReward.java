// Stand-in for the AppLovin MAX SDK's MaxReward (ad service, not served here): the project only passes it on.
package com.applovin.mediation;

public class MaxReward {
}
