package com.gallario.dailycafe.main.ui

import android.webkit.WebView
import app.network.ApiCallback
import com.gallario.dailycafe.model.ResponseModel
import com.google.gson.GsonBuilder

/**
 * Sends the device's mobile contacts to the server (POST /my/info/editAddressbook), which keeps
 * them as the member's address book: a following whose phoneNo matches one comes back with its
 * addressbookName. Form fields: memberNo, and addressbook = a JSON array of
 * {"phoneNo", "addressbookName"}, the names FollowingModel reads them back by.
 */
class AddressBookSyncCallback(private val activity: MainActivity) : (WebView?, String?, List<Map<String, String>>) -> Unit {
    override fun invoke(webView: WebView?, callbackKey: String?, contacts: List<Map<String, String>>) {
        val addressBook = contacts.map { mapOf("phoneNo" to it["phone"], "addressbookName" to it["name"]) }
        val reqMap = mutableMapOf<String, Any>(
            "memberNo" to activity.app.accountHelper.memberNo,
            "addressbook" to GsonBuilder().create().toJson(addressBook),
        )
        // The contacts arrive off the main thread; the screen's call queue is used on it only. A
        // failed sync leaves the main screen open (no finish on failure).
        activity.runOnUiThread {
            activity.enqueueCallQueued(activity.apiExtraService.editAddressBook(reqMap), ApiCallback<ResponseModel<Void>?>(activity), false)
        }
    }
}
