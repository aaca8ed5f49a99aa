/*
 * Turns FCM data messages into in-app callbacks and status-bar notifications, and reports
 * refreshed registration tokens to the server. onMessageReceived first checks for pushType 4.
 * There, menuType 1 and 2 hand target numbers to the application's pushDispatcher and may return
 * without showing anything. Every other data message, and menuType 1 messages that are not
 * silenced, go on to build a notification whose tap opens FCMActivity, with channel, sound and
 * vibration read from the application's prefs. onNewToken always saves the token and sends it only
 * when a member number is stored.
 */
package com.gallario.dailycafe.fcm

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gallario.dailycafe.R
import com.gallario.dailycafe.base.BaseApplication
import com.gallario.dailycafe.model.UpdateRegistrationIdReqModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Random
import app.network.ApiFactory
import app.queue.CallQueue
import app.network.ApiCallback
import util.RingtoneProvider
import app.contacts.Utils2

/**
 * FCM 수신처리.
 */
class MyFirebaseMessagingService : FirebaseMessagingService() {

    /**
     * Only data payloads are handled; a message with an empty data map produces nothing. pushType
     * and menuType are parsed with toInt, so they must be numeric strings.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {

        if (remoteMessage.data.isNotEmpty()) {
        }

        val app = application as BaseApplication

        if (remoteMessage.data.isNotEmpty()) {


            val pushType: String? = remoteMessage.data["pushType"]
            if (pushType != null && pushType.toInt() == 4) {
                val menuType = remoteMessage.data["menuType"]
                if (menuType != null) {
                    when (menuType.toInt()) {
                        1 -> {
                            // For menuType 1, targetNo is a cafe number and targetNo2 is required,
                            // since it is read with !!. dispatchToCallbacks runs either way, but
                            // when this cafe equals app.currentRoomNo the message ends here with
                            // no notification.
                            val cafeNo = remoteMessage.data["targetNo"]
                            if (cafeNo != null) {
                                val curr_cafeNo = app.currentRoomNo
                                if (cafeNo == curr_cafeNo) {
                                    val questionNo = remoteMessage.data["targetNo2"]!!
                                    app.pushDispatcher?.dispatchToCallbacks(cafeNo, questionNo)
                                    remoteMessage.notification
                                    return
                                } else {
                                    val questionNo = remoteMessage.data["targetNo2"]!!
                                    app.pushDispatcher?.dispatchToCallbacks(cafeNo, questionNo)
                                }
                            }
                            // Also reached when targetNo is missing. An alarm value of exactly "n"
                            // suppresses the notification.
                            val alarm = remoteMessage.data["alarm"]
                            if (alarm != null && alarm == "n") {
                                remoteMessage.notification
                                return
                            }
                        }
                        2 -> {
                            // menuType 2 never shows a notification. Each registered callback gets
                            // its own handler message with code 1002 and the callback as obj,
                            // carrying room_no and chatting_seq.
                            val questionNoGroupNo = remoteMessage.data["targetNo"]
                            if (questionNoGroupNo != null) {
                                val questionNo = remoteMessage.data["targetNo2"]!!
                                app.pushDispatcher?.let { dispatcher ->
                                    // 등록된 콜백마다 방번호/채팅순번을 담은 메시지 전달.
                                    for (callback in dispatcher.callbacks) {
                                        val bundle = Bundle()
                                        bundle.putString("room_no", questionNoGroupNo)
                                        bundle.putString("chatting_seq", questionNo)
                                        val message = dispatcher.callbackHandler.obtainMessage(1002, callback)
                                        message.data = bundle
                                        dispatcher.callbackHandler.sendMessage(message)
                                    }
                                }
                            }
                            remoteMessage.notification
                            return
                        }
                    }
                }
            }
            // The same random value serves as the notification id and the PendingIntent request
            // code, so successive pushes normally get separate notifications and distinct tap
            // intents.
            val notificationID = kotlin.random.Random.nextInt(0, Integer.MAX_VALUE) // 알림식별키.
            // FCMActivity reuses this intent to start the next screen, so these extras travel on
            // to it; linkUrl is filled from the link field.
            val intent = Intent(this, FCMActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            intent!!.putExtra("pushType", remoteMessage.data["pushType"])
            intent!!.putExtra("linkUrl", remoteMessage.data["link"])
            intent!!.putExtra("menuType", remoteMessage.data["menuType"])
            intent!!.putExtra("targetNo", remoteMessage.data["targetNo"])
            // FLAG_ONE_SHOT lets the tap intent fire once, and FLAG_IMMUTABLE keeps its extras
            // fixed.
            val contentIntent = PendingIntent.getActivity(
                    this, notificationID /* Request code */, intent,
                    PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE)
            // A missing or empty title falls back to the app name, whereas message is required and
            // read with !!.
            val title: String = (remoteMessage.data["title"]).let { title ->
                if (title != null && title.isNotEmpty()) title else getString(R.string.app_name)
            }
            val channelId = app.prefs.channelId
            val mBuilder = NotificationCompat.Builder(this, channelId)
            mBuilder.setSmallIcon(R.drawable.icon_notification)
            mBuilder.setContentTitle(Utils2.htmlToSpanned(title)) // 알람 -> title필드 전달내용 설정.
            mBuilder.setContentText(Utils2.htmlToSpanned(remoteMessage.data["message"]!!))
            mBuilder.setAutoCancel(true) // 노티선택시 삭제처리.
            val isSoundOn = (applicationContext as BaseApplication).prefs.isSoundOn // 소리.
            // With sound off, no sound is set; otherwise a stored custom URI is used before the
            // default ringtone from RingtoneProvider.
            mBuilder.setSound(if (isSoundOn) {
                if ((applicationContext as BaseApplication).prefs.soundUri.isNotEmpty()) {
                    Uri.parse((applicationContext as BaseApplication).prefs.soundUri)
                } else {
                    RingtoneProvider.getDefaultRingtone(this)
                }
            } else {
                null
            })
            var vibrate: LongArray? = null
            val isVibrateOn = (applicationContext as BaseApplication).prefs.isVibrateOn
            // The vibration pattern stays null when vibration is off in prefs.
            if (isVibrateOn) vibrate = longArrayOf(1000)
            mBuilder.setVibrate(vibrate)
            mBuilder.setContentIntent(contentIntent)

            // 상태바 알람.
            // "우선 순위" 설정은 알림이 화면에 얼마나 표시되는지를 나타냅니다. / notificationChannel 사용 할때에는 이 코드 무시됨.
            mBuilder.setPriority(NotificationCompat.PRIORITY_MAX)
            // 상태바 알람 UI 설정
            mBuilder.setColor(ContextCompat.getColor(this, R.color.dark_sky_blue)) // small 아이콘 색.
            // 스타일 설정 - BigText형식.
            val bigTextStyle = NotificationCompat.BigTextStyle()
            bigTextStyle.bigText(Utils2.htmlToSpanned(remoteMessage.data["message"]!!))
            mBuilder.setStyle(bigTextStyle)
            var notificationManager: NotificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // 1) 이미지 url 요청.
            val url = remoteMessage.data["img"]
            // Glide's submit().get() blocks until the bitmap is ready, which FCM's background
            // delivery thread allows. Any load failure is swallowed and leaves bmp null, so the
            // notification keeps its text style.
            if (url != null && url.isNotEmpty()) { // 썸네일 이미지.
                var bmp: Bitmap? = null
                try {
                    bmp = Glide.with(this).asBitmap().load(remoteMessage.data["img"]).submit().get()
                } catch (e: Exception) {
                }

                // A loaded image becomes the large icon and replaces BigTextStyle with
                // BigPictureStyle, since the builder holds only one style.
                if (bmp != null) {
                    mBuilder.setLargeIcon(bmp) // largeicon.
                    // 2) 스타일설정.
                    val bigPictureStyle = NotificationCompat.BigPictureStyle()
                    bigPictureStyle.bigPicture(bmp)
                    bigPictureStyle.bigLargeIcon(bmp)
                    mBuilder.setStyle(bigPictureStyle)
                }
            }
            // A SecurityException from posting is printed and not rethrown, so this push simply
            // shows nothing.
            try {
                notificationManager.notify(notificationID, mBuilder.build())
            } catch (se: SecurityException) {
                se.printStackTrace()
            }
        }
        remoteMessage.notification
    }

    /**
     * The token is saved to prefs first, whether or not it can be sent now.
     */
    override fun onNewToken(token: String) {

        // If you want to send messages to this application instance or
        // manage this apps subscriptions on the server side, send the
        // FCM registration token to your app server.
        (application as BaseApplication).prefs.pushToken = token

        val key = (application as BaseApplication).accountHelper.memberNo // 저장된 memberNo,.
        // Sending needs both a stored member number and a non-empty token.
        if (!key.isEmpty() && token.isNotEmpty()) {
            val apiService = ApiFactory.memberApi()
            val jsonConverter = Gson()
            val queue = CallQueue()
            val accessToken = (application as BaseApplication).accountHelper.accessToken

            val requestModel = UpdateRegistrationIdReqModel()
            // Each request gets a random requestId and a timestamp in yyyyMMddHHmmss form, in the
            // device's default locale and time zone.
            requestModel.requestId = Random().nextLong().toString()
            val sdf = SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(Date())
            requestModel.requestDateTime = sdf
            requestModel.memberNo = key
            requestModel.registrationId = token
            // The model is serialized with Gson and sent with the stored access token as the
            // updateDeviceInfo call. CallQueue enqueues that call with an ApiCallback bound to the
            // application context.
            val requestJson = jsonConverter.toJson(requestModel, object : TypeToken<UpdateRegistrationIdReqModel>() {}.type)
            val call = apiService.updateDeviceInfo(requestJson, accessToken)
            val postRegisterFcmContext = ApiCallback<com.gallario.dailycafe.model.ResponseNewModel>(applicationContext)
            queue.enqueue(call, postRegisterFcmContext, applicationContext, false)
        }
    }

}
