package com.gallario.dailycafe.intro.view

import android.content.Intent
import com.eltetec.offerwall.ui.base.BaseDialogClickHandler
import com.eltetec.offerwall.ui.base.ChatDialogClickHandler
import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import app.auth.ImageLoadListener
import app.auth.NoticeListClickListener
import app.auth.NoticeSaveClickListener
import app.auth.TokenCheckCallback
import app.auth.TokenCompleteListener
import app.contacts.Utils2
import app.listeners.DialogActionListener
import app.tabs3.ScreenLockActivity
import com.bumptech.glide.Glide
import com.gallario.dailycafe.R
import com.gallario.dailycafe.main.ui.MainActivity
import com.gallario.dailycafe.model.IntroModel
import com.gallario.dailycafe.model.NoticeModel
import com.google.firebase.messaging.FirebaseMessaging

/**
 * The launcher. It stores the push token, calls the intro API, refreshes an expired token, then
 * shows the update dialog and the notices the server sends before it opens MainActivity.
 */
class SplashActivity2 : ScreenLockActivity() {
    companion object {
        const val companionId = 0

        /**
         * Shows the intro background, then the update dialog when this build is older than the
         * server's recent version, or the notices otherwise.
         */
        @JvmStatic
        fun handleIntro(activity: SplashActivity2, introModel: IntroModel, appVersion: Pair<String, Long>) {
            activity.introModel = introModel
            introModel.introBackgroundImageUrl?.takeIf { it.isNotEmpty() }?.let { url ->
                val image = activity.findViewById<ImageView>(R.id.introImage)
                Glide.with(activity).load(if (url.startsWith("http")) url else introModel.imgHost + url)
                    .listener(ImageLoadListener(activity, image)).submit()
            }
            if (appVersion.second >= introModel.recentVersionCode) {
                activity.showNoticeList(introModel.noticeList)
                return
            }
            val dialog = AlertDialog.Builder(activity)
                .setTitle(introModel.updateTitle)
                .setMessage(introModel.updateDesc)
                .setCancelable(false)
                .setPositiveButton(R.string.update, BaseDialogClickHandler(activity, 2))
            if (introModel.forceupdateYn.equals("Y", ignoreCase = true)) {
                dialog.setNegativeButton(R.string.exit, DialogActionListener(activity, 2))
            } else {
                dialog.setNegativeButton(R.string.later, NoticeListClickListener(activity, introModel))
            }
            dialog.show()
        }
    }

    var introModel: IntroModel? = null
    private val pendingNotices = ArrayList<NoticeModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        FirebaseMessaging.getInstance().token.addOnCompleteListener(TokenCompleteListener(this))
        val params = HashMap<String, Any>()
        params["osCode"] = 1
        enqueueCallQueued(apiCommService.firstConnection(params), TokenCheckCallback(this, Utils2.getAppVersion(this)), false)
    }

    /** Shows the notices the user has not asked to hide, one after the other, then moves on. */
    fun showNoticeList(notices: List<NoticeModel>?) {
        val realm = app.realm
        pendingNotices.clear()
        notices?.filterTo(pendingNotices) { notice ->
            realm == null || realm.where(NoticeModel::class.java).equalTo("guideNo", notice.guideNo).count() == 0L
        }
        startNextStep()
    }

    /** Shows the next pending notice, or opens the main screen when none is left. */
    fun startNextStep() {
        if (pendingNotices.isEmpty()) {
            moveToNext()
            return
        }
        val notice = pendingNotices.removeAt(0)
        AlertDialog.Builder(this)
            .setTitle(notice.title)
            .setMessage(notice.content)
            .setCancelable(false)
            .setPositiveButton(R.string.close, ChatDialogClickHandler(this, 2))
            .setNegativeButton(R.string.do_not_show_again, NoticeSaveClickListener(this, notice))
            .show()
    }

    /** Opens the main screen with what this screen was started with (a link or recommend code). */
    fun moveToNext() {
        val next = Intent(this, MainActivity::class.java).setData(intent.data)
        intent.extras?.let { next.putExtras(it) }
        startActivity(next)
        finish()
    }
}
