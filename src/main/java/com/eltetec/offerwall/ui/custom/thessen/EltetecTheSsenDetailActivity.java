package com.eltetec.offerwall.ui.custom.thessen;

import com.eltetec.offerwall.ui.custom.basic.EltetecDefaultDetailActivity;

/** Detail screen of this publisher's offerwall: the default one. */
public class EltetecTheSsenDetailActivity extends EltetecDefaultDetailActivity {
}
