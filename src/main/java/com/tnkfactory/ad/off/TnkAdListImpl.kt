/*
 * Implements TnkAdList by building a new AdListViewImpl bound to the held TnkContext on every
 * call.
 */
package com.tnkfactory.ad.off

import android.view.ViewGroup

import com.tnkfactory.ad.AdListViewImpl
import com.tnkfactory.ad.TnkAdList
import com.tnkfactory.ad.TnkContext
import com.tnkfactory.ad.rwd.Settings

class TnkAdListImpl(val tnkContext: TnkContext): TnkAdList {

    override fun showListview(): ViewGroup {
        return AdListViewImpl(tnkContext)
    }
    override fun showListview(appId: Long): ViewGroup {
        // Stores the receiving app id through Settings for the context's activity before the view
        // is constructed.
        Settings.setReceiveAppId(tnkContext.activity, appId)
        return AdListViewImpl(tnkContext)
    }

}
