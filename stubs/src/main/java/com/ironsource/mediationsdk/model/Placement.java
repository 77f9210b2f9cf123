// Stand-in for the ironSource SDK's Placement (ad service, not served here): the project only passes it along.
package com.ironsource.mediationsdk.model;

public class Placement {
}
