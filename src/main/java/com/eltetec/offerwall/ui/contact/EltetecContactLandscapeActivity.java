package com.eltetec.offerwall.ui.contact;

/** The contact screen of landscape-only offerwalls; the manifest fixes its orientation. */
public class EltetecContactLandscapeActivity extends EltetecContactActivity {
}
