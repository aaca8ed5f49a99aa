package com.eltetec.offerwall.core;

/** The filter state of a tabbed offerwall; the KB offerwall keeps one per view. */
public class TabFilterInfo {
}
