/*
 * Asks the service for a pay-for-click reward for the dialog's ad and shows the outcome in the
 * dialog. On success it marks the user as joined, calls the dialog's callback with true, sets
 * pay_yn in the arguments and shows a success text on the main thread. On error it shows the
 * message in a toast and a failure text.
 */
package com.tnkfactory.ad.basic

import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.tnkfactory.ad.rwd.Settings
import com.tnkfactory.ad.rwd.TnkCore
import com.tnkfactory.ad.rwd.data.ResultState
import com.tnkfactory.ad.rwd.data.constants.ErrorCodes
import com.tnkfactory.framework.vo.ValueObject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class PayForClickCoroutine(private val dialog: AdDetailNewsDialog) : suspend (CoroutineScope) -> Unit {
    public override suspend operator fun invoke(scope: CoroutineScope) {
        // The request is sent before the activity check, and appId fills both of its first two
        // arguments.
        val response: ResultState<ValueObject>? = TnkCore.serviceTask.reqeustPayForClick(this.dialog.appId, this.dialog.appId, this.dialog.cnts_type)
        val activity: FragmentActivity? = this.dialog.activity

        if (activity == null)
            return

        if (response is ResultState.Success) {
            // An exception in any success step is printed and skips the steps after it.
            try {
                // 적립 성공
                Settings.setUserJoined(activity, this.dialog.appId, null)
                this.dialog.onRequestPayForClick?.invoke(true)

                this.dialog.arguments?.putBoolean("pay_yn", true)

                withContext(Dispatchers.Main) {
                    dialog.tvNewsResult.text = "적립 되었습니다."
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (response is ResultState.Error) {
            // 적립 실패
            val message: String = response.e.message
                ?: ErrorCodes.getErrorMessage(response.e.code)
            withContext(Dispatchers.Main) {
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
                withContext(Dispatchers.Main) {
                    dialog.tvNewsResult.text = "적립 실패."+message
                }
            }
        }
    }
}
