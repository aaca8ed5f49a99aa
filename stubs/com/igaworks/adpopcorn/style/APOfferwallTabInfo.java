package com.igaworks.adpopcorn.style;

/**
 * Stand-in for the AdPopcorn reward SDK's tab set-up of a custom-tab offerwall: how many tabs, their
 * titles and campaign types, and the tab it opens on.
 */
public final class APOfferwallTabInfo {
    private int tabCount;
    private String[] tabTitles = new String[0];
    private int[] tabTypes = new int[0];
    private int startTabIndex;

    public void setTabCount(int tabCount) {
        this.tabCount = tabCount;
    }

    public void setTabTitle(String... titles) {
        this.tabTitles = titles;
    }

    public void setTabType(int... types) {
        this.tabTypes = types;
    }

    public void setStartTabIndex(int startTabIndex) {
        this.startTabIndex = startTabIndex;
    }

    public int getStartTabIndex() {
        return startTabIndex;
    }
}
