package com.tnkfactory.ad.rwd.data.view;

/** Stand-in for the TNK ad SDK's curated section of the reward list: its title. */
public class AdListCuration {
    public String title = "";
}
