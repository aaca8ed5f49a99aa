package com.tnkfactory.ad

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import androidx.annotation.Keep
import com.tnkfactory.ad.off.data.AdListVo
import com.tnkfactory.ad.rwd.Resources
import com.tnkfactory.ad.rwd.Settings
import java.text.MessageFormat

/**
 * 광고 앱 숨기기 기능 용 유틸리티 클래스
 */
@Keep
class TnkAdHideUtil {


    /**
     * 광고 앱 숨기기 확인 다이얼로그 노출
     * @param context 컨테스트
     * @param adItem 클럭한 앱 아이템
     * @param onSuccess 성공 시 로직
     */
    fun hideApp(
        context: Context,
        adItem: AdListVo,
        onSuccess: () -> Unit,
        onCancel: () -> Unit
    ) {
        // The ad title is passed as argument 0 to the hide message pattern.
        val confirmMessage =
            MessageFormat(Resources.getResources().hide_app_message)
                .format(arrayOf<Any?>(adItem.title))
        val builder = AlertDialog.Builder(context)
        builder.setMessage(confirmMessage)
        val appId = adItem.appId

        builder.setPositiveButton(
            Resources.getResources().hide_app_confirm,
            object : DialogInterface.OnClickListener {
                override fun onClick(dialog: DialogInterface, which: Int) {
                    // Stores this app id as hidden before onSuccess runs.
                    Settings.addHiddenApp(context, appId)
                    onSuccess()
                }
            })

        // The neutral button clears every hidden app, not just this one, and then calls onSuccess.
        builder.setNeutralButton(
            Resources.getResources().hide_app_cancel,
            object : DialogInterface.OnClickListener {
                override fun onClick(dialog: DialogInterface, which: Int) {
                    Settings.clearHiddenApp(context)
                    onSuccess()
                }
            })

        // Only closes the dialog, calling neither onSuccess nor onCancel.
        builder.setNegativeButton(Resources.getResources().cancel) { _, _ -> }
        builder.show()
    }

    companion object {
        /** The cancel button's listener (R8's static body of that lambda, which DialogButtonListener calls): it does nothing more. */
        @JvmStatic
        fun a(dialog: DialogInterface, which: Int) {
        }
    }
}
