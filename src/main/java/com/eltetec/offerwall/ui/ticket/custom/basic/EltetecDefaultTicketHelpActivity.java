package com.eltetec.offerwall.ui.ticket.custom.basic;

import com.eltetec.offerwall.ui.ticket.base.EltetecBaseTicketHelpActivity;

/** Help screen of the basic ticket flow. */
public class EltetecDefaultTicketHelpActivity extends EltetecBaseTicketHelpActivity {
}
