package com.tnkfactory.ad.rwd;

/** Stand-in for the TNK ad SDK's publisher set-up of the reward list: its title and point unit. */
public class PubInfo {
    public String title = "";
    public String pointUnit = "";
}
