package com.eltetec.offerwall.ui.custom.tmonet;

import com.eltetec.offerwall.ui.custom.basic.EltetecDefaultDetailActivity;

/** Detail screen of this publisher's offerwall: the default one. */
public class EltetecTmonetDetailActivity extends EltetecDefaultDetailActivity {
}
