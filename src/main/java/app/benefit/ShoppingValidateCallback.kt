/*
 * Handles the answer to a shopping benefit validity check. When the response marks the benefit
 * valid, it opens the shopping link with the member number appended. A null or invalid result
 * shows a "종료된 혜택입니다." toast built with AllianceDismissLambda.
 */
package app.benefit

import android.content.Intent
import android.net.Uri
import app.network.ApiCallback
import app.login.CustomToast
import com.gallario.dailycafe.base.BaseApplication
import com.gallario.dailycafe.benefit.ui.AllianceActivity
import com.gallario.dailycafe.model.BenefitInfoValidateResModel
import com.gallario.dailycafe.model.BenefitShopping
import retrofit2.Call
import retrofit2.Response

class ShoppingValidateCallback(
    val activity: AllianceActivity,
    val shopping: BenefitShopping
): ApiCallback<BenefitInfoValidateResModel>(activity) {

    override fun onSuccess(
        call: Call<BenefitInfoValidateResModel>,
        response: Response<BenefitInfoValidateResModel>,
        data: BenefitInfoValidateResModel?
    ) {
        val validate = data
        super.onSuccess(call, response, validate)

        // A null body takes the same path as an invalid one and shows the toast.
        if (validate != null && validate.validateBool) {
            val baseApplication = activity.application as BaseApplication
            val v = baseApplication.accountHelper.memberNo
            // The member number is always appended straight onto linkUrl; there is no flag here
            // like the alliance memberNoParam check. For example, "...id=" with member number 1234
            // becomes "...id=1234".
            val i = Intent(Intent.ACTION_VIEW,
                Uri.parse(shopping.linkUrl + v))
            activity.startActivity(i)
        } else {
            CustomToast(activity.binding.root, "종료된 혜택입니다.", AllianceDismissLambda(activity)).show()
        }
    }

    override fun onError(
        call: Call<BenefitInfoValidateResModel>,
        response: Response<BenefitInfoValidateResModel>
    ) {
        super.onError(call, response)
    }
}
