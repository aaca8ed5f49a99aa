/*
 * Handles the tap on a notification: it copies query parameters from the intent's data URI into
 * extras, then points that same intent at SplashActivity2 or MainActivity, starts it and finishes.
 * onCreate routes the start intent through onNewIntent, so both entry points take this path.
 */
package com.gallario.dailycafe.fcm

import android.app.ActivityManager
import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import com.gallario.dailycafe.intro.view.SplashActivity2
import com.gallario.dailycafe.main.ui.MainActivity
import androidx.appcompat.app.AppCompatActivity

class FCMActivity : AppCompatActivity() {

    override fun onNewIntent(_intent: Intent?) {
        super.onNewIntent(_intent)
        val intent: Intent? = _intent
        if (null != intent) {
            val cn = ComponentName(this@FCMActivity, FCMActivity::class.java)
            val taskInfos: MutableList<ActivityManager.RunningTaskInfo> = ArrayList()
            val manager = getSystemService(ACTIVITY_SERVICE) as ActivityManager
            // Of up to 15 running tasks, keeps those whose base activity class name contains this
            // package name.
            val runningTasks = manager.getRunningTasks(15)
            for (next in runningTasks) {
                val className = next.baseActivity!!.getClassName()
                val className2 = next.topActivity!!.getClassName()
                if (className.contains(cn.packageName)) {
                    taskInfos.add(next)
                }
            }
            runningTasks!!.clear()
            // Stays true only if every kept task has FCMActivity as its base, or if none were
            // kept. Then no other screen of the app is open, and the app starts from the splash;
            // otherwise it goes to MainActivity.
            var i = true
            for (runningTaskInfo in taskInfos) {
                if (cn != runningTaskInfo.baseActivity) {
                    i = false
                }
            }
            val uri = intent.data
            // recommendCode is put even when the URI lacks it, as null; link is put only when
            // present.
            intent.putExtra("recommendCode", uri?.getQueryParameter("recommendCode"))
            val link = uri?.getQueryParameter("link")
            if (link != null) {
                intent.putExtra("link", link)
            }
            if (i == true) {
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.setClass(this@FCMActivity, SplashActivity2::class.java)
                startActivity(intent)
            } else {
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.setClass(this@FCMActivity, MainActivity::class.java)
                startActivity(intent)
            }
        }
        // Runs even when no intent arrived, so this activity never stays open.
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onNewIntent(getIntent())
    }
}
