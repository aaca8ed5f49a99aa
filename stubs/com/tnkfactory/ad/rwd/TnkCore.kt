package com.tnkfactory.ad.rwd

import android.content.res.Resources
import com.tnkfactory.ad.rwd.api.ServiceTask

/** Stand-in for the TNK ad SDK's core: its service calls and the session (the screen's scale). */
object TnkCore {
    private val task = ServiceTask()
    private val session = SessionInfo()

    fun getServiceTask(): ServiceTask = task

    val serviceTask: ServiceTask
        @JvmName("serviceTask") get() = task

    fun getSessionInfo(): SessionInfo = session

    /** The device's screen. */
    class SessionInfo {
        fun getScreenScale(): Float = Resources.getSystem().displayMetrics.density
    }
}
