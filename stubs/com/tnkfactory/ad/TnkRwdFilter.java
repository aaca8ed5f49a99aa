package com.tnkfactory.ad;

/** Stand-in for the TNK ad SDK's filter of the reward list (category and sort the member picked). */
public class TnkRwdFilter {
    public int category;
    public int sort;
}
