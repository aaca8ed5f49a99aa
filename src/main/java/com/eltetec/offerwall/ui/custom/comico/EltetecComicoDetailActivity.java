package com.eltetec.offerwall.ui.custom.comico;

import com.eltetec.offerwall.ui.custom.basic.EltetecDefaultDetailActivity;

/** Detail screen of this publisher's offerwall: the default one. */
public class EltetecComicoDetailActivity extends EltetecDefaultDetailActivity {
}
