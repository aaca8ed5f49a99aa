/*
 * Handles the server's answer to a validity check for an alliance benefit. The base ApiCallback
 * runs first on both the success and the error path. On success, a valid result opens the alliance
 * link through an ACTION_VIEW intent. A null or invalid result shows a "종료된 혜택입니다." toast built
 * with AllianceFinishLambda instead.
 */
package app.benefit

import android.content.Intent
import android.net.Uri
import app.network.ApiCallback
import app.login.CustomToast
import com.gallario.dailycafe.base.BaseApplication
import com.gallario.dailycafe.benefit.ui.AllianceActivity
import com.gallario.dailycafe.model.BenefitAlliance
import com.gallario.dailycafe.model.BenefitInfoValidateResModel
import retrofit2.Call
import retrofit2.Response

class AllianceValidateCallback(
    private val activity: AllianceActivity,
    private val alliance: BenefitAlliance
): ApiCallback<BenefitInfoValidateResModel>(activity) {

    override fun onSuccess(
        call: Call<BenefitInfoValidateResModel>,
        response: Response<BenefitInfoValidateResModel>,
        data: BenefitInfoValidateResModel?
    ) {
        val validate = data
        super.onSuccess(call, response, validate)

        // A null body counts as an invalid benefit, so it ends in the toast rather than opening a
        // link.
        if (validate != null && validate.validateBool) {
            val baseApplication = activity.application as BaseApplication
            val v = baseApplication.accountHelper.memberNo
            // When memberNoParam is true, the member number is appended to linkUrl with no
            // separator; a link ending in "id=" with member number 1234 becomes "...id=1234". When
            // it is false, the link is used unchanged.
            val linkUrl = when (alliance.memberNoParam) {
                true -> alliance.linkUrl + v
                false -> alliance.linkUrl
            }
            val i = Intent(Intent.ACTION_VIEW, Uri.parse(linkUrl))
            activity.startActivity(i)

        } else {
            CustomToast(activity.binding.root, "종료된 혜택입니다.", AllianceFinishLambda(activity)).show()
        }
    }

    override fun onError(
        call: Call<BenefitInfoValidateResModel>,
        response: Response<BenefitInfoValidateResModel>
    ) {
        super.onError(call, response)
    }
}
