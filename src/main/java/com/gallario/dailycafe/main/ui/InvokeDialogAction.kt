/*
 * Function object that asks Utils2.getContactsForPage for contacts with four null arguments and
 * reports to an AddressBookSyncCallback.
 */
package com.gallario.dailycafe.main.ui

import app.contacts.Utils2

class InvokeDialogAction(private val activity: MainActivity) : kotlin.jvm.functions.Function0<Unit> {
    override fun invoke() {
        Utils2.getContactsForPage(activity, null, null, null, null, AddressBookSyncCallback(activity))
    }
}
