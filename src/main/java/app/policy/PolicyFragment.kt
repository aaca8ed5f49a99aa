/*
 * Shows one policy document inside a fragment. In old-policy mode it asks the server for policy
 * entries; otherwise it loads a policy web page straight into the WebView. onCreateView reads the
 * tab and mode arguments and binds the layout, and onViewCreated sets up the WebView and picks one
 * of the two paths. For old-policy mode, loadPolicy sends the request and PolicyCallback shows
 * either one entry's page or a list of periods. Pages reach the app through the JavaScript bridge,
 * and the chrome client opens links outside the app or adds popup WebViews to the container.
 */
package app.policy

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Message
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.tabs3.BaseFragment
import app.network.ApiCallback
import app.config.ApiConfig
import app.databinding.PageContainerBinding
import app.listeners2.ScrollChangeListener
import app.network.PolicyReqType
import com.gallario.dailycafe.R
import com.gallario.dailycafe.login.view.policy.PolicyActivity
import com.gallario.dailycafe.model.PolicyReqModel
import com.gallario.dailycafe.model.PolicyResModel
import kotlin.jvm.internal.Ref
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Response

class PolicyFragment : BaseFragment() {

    /**
     * Read from the fragment arguments in onCreateView; null when there are no arguments, which
     * falls to the default case in every mapping.
     */
    private var tabType: Int? = null
    /**
     * Only true selects the server request path; false or null loads the web page directly.
     */
    private var isOldPolicy: Boolean? = null

    private lateinit var binding: PageContainerBinding

    @JvmField var onUserInput: ((Boolean) -> Unit)? = null

    companion object {
        const val defaultTab = 0
    }

    /**
     * Fills the common request info before setting gubun, then serializes the model and sends it
     * asynchronously. PolicyCallback reads binding, so this must run after onCreateView.
     */
    fun loadPolicy(gubun: String) {
        val requester = requester()
        val model = PolicyReqModel()
        requester.applyRequestInfo(model)
        model.gubun = gubun
        // 요청 모델을 JSON 문자열로 변환
        val json = requester.serializer.toJson(model, PolicyReqType().type)
        val call = requester.api.getOldPolicy(json)
        enqueue(call, PolicyCallback(requireContext()))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_policy, container, false)
            .run {
                PageContainerBinding.bind(this).also {
                    binding = it
                    this@PolicyFragment.rootView = it.root
                    // With arguments present but no "tabType" key, getInt yields 0, which maps to
                    // the default "1".
                    tabType = arguments?.getInt("tabType")
                    isOldPolicy = arguments?.getBoolean("oldPolicy", false)
                }
                rootView
            }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.contentC.let { webView ->
            (webView as android.webkit.WebView).webViewClient = WebViewClient()
            webView.webChromeClient = PolicyChromeClient()
            webView.settings.run {
                domStorageEnabled = true
                javaScriptEnabled = true
                javaScriptCanOpenWindowsAutomatically = true
                useWideViewPort = true
                loadWithOverviewMode = true
                allowContentAccess = true
                // Together with javaScriptCanOpenWindowsAutomatically, this routes window.open
                // calls from the page to PolicyChromeClient.onCreateWindow.
                setSupportMultipleWindows(true)
            }

            // Page scripts can call the bridge's methods as android.oldPolicyApp(...).
            webView.addJavascriptInterface(PolicyJsBridge(binding.contentC as android.webkit.WebView), "android")

            // 터치 위치 (초기값 -1)
            val oldY = Ref.FloatRef()
            // -1 means no touch position has been recorded yet; the holder is shared with the
            // touch listener.
            oldY.element = -1.0f

            // onScrollChanged 감지
            webView.setOnScrollChangeListener(ScrollChangeListener(this@PolicyFragment, 1))
            webView.setOnTouchListener(WebViewTouchListener(oldY, this@PolicyFragment))

            if (isOldPolicy == true) {
                // Server codes swap tabs 3 and 4. For example, tabType 4 requests gubun "3", and
                // tabType 3 requests "4".
                val defaultType = when (tabType) {
                    3 -> "4"
                    2 -> "2"
                    4 -> "3"
                    else -> "1"
                }
                loadPolicy(defaultType)
            } else {
                (binding.contentC as WebView).run {
                    visibility = View.VISIBLE
                    // Unlike the old-policy mapping, gubun1 here equals tabType, with no swap of 3
                    // and 4.
                    loadUrl(
                        when (tabType) {
                    3 -> "${ApiConfig.serviceDomain}/setting/service/policyApp?gubun1=3"
                    2 -> "${ApiConfig.serviceDomain}/setting/service/policyApp?gubun1=2"
                    4 -> "${ApiConfig.serviceDomain}/setting/service/policyApp?gubun1=4"
                    else -> "${ApiConfig.serviceDomain}/setting/service/policyApp?gubun1=1"
                        }
                    )
                }
            }
        }
    }

    inner class PolicyJsBridge(private val webView: android.webkit.WebView) {
        @JavascriptInterface
        fun oldPolicyApp(param: String) {
            Log.e("WEB", "[oldPolicyApp] ( $param )")

            // param : {"data":{"gubun1":"..."}}
            val paramData = JSONObject(param).run { get("data") }

            val targetData = (paramData as JSONObject).run { get("gubun1") } as String

            // Inverse of the mapping in onViewCreated. For example, "3" becomes tab 4, which
            // onViewCreated turns back into gubun "3".
            val targetTabType = when(targetData) {
                "2" -> 2
                "3" -> 4
                "4" -> 3
                else -> 1
            }

            Intent(requireContext(), PolicyActivity::class.java)
                .apply {
                    // Opens the policy screen in old-policy mode for the derived tab.
                    putExtra("isOldPolicy", true)
                    putExtra("policy", targetTabType)
                }
                .also {
                    startActivity(it)
                }
        }
    }

    inner class PolicyChromeClient : WebChromeClient() {
        override fun onCloseWindow(window: android.webkit.WebView?) {
            (binding.contentA as ConstraintLayout).run {
                // Removes a popup WebView that was added to contentA in onCreateWindow.
                removeView(window)
            }
            super.onCloseWindow(window)
        }

        override fun onCreateWindow(view: android.webkit.WebView?, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message?): Boolean {
            // Asks the WebView for the href of the focused node, using a message obtained from the
            // WebView's own handler.
            val href = view?.handler?.obtainMessage().also {
                view?.requestFocusNodeHref(it)
            }

            val resultUrl = href?.data?.getString("url")
            // A found url is a plain link, so it opens in an external viewer and false reports
            // that no window was created. Otherwise a child WebView is built, attached and
            // returned through the transport.
            return if (resultUrl != null) {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(resultUrl)))
                false
            } else {
                android.webkit.WebView(requireContext()).apply {
                    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    (binding.contentA as ConstraintLayout).run {
                        addView(this@apply)
                    }
                    webViewClient = WebViewClient()
                    webChromeClient = PolicyChromeClient()
                    settings.run {
                        domStorageEnabled = true
                        javaScriptEnabled = true
                        javaScriptCanOpenWindowsAutomatically = true
                        useWideViewPort = true
                        loadWithOverviewMode = true
                        allowContentAccess = true
                        setSupportMultipleWindows(true)
                    }
                }.also {
                    (resultMsg?.obj as WebView.WebViewTransport).setWebView(it)
                    resultMsg?.sendToTarget()
                }
                true
            }
        }
    }

    inner class PolicyCallback(context: Context) : ApiCallback<PolicyResModel>(context) {
        override fun onSuccess(call: Call<PolicyResModel>, response: Response<PolicyResModel>, resPolicy: PolicyResModel?) {
            super.onSuccess(call, response, resPolicy)
            resPolicy?.run {
                policyInfo?.let { policyInfo ->
                    val isDual = policyInfo.size > 1

                    if (isDual) {
                        binding.contentB.run {
                            (this as androidx.recyclerview.widget.RecyclerView).visibility = View.VISIBLE
                            (binding.contentC as WebView).run { visibility = View.GONE }

                            layoutManager = LinearLayoutManager(requireContext())
                            adapter = PolicyPeriodAdapter(requireContext(), policyInfo)
                        }
                    } else {
                        binding.contentB.run {
                            (this as androidx.recyclerview.widget.RecyclerView).visibility = View.GONE
                            (binding.contentC as WebView).run { visibility = View.VISIBLE }
                            (binding.contentC as android.webkit.WebView).run {
                                // urlInfo is appended to the service domain after a slash, so it
                                // should not begin with one.
                                policyInfo.firstOrNull()?.let { loadUrl("${ApiConfig.serviceDomain}/${it.urlInfo}") }
                            }
                        }
                    }
                }
            }
        }

        override fun onFail(call: Call<PolicyResModel>, response: Response<PolicyResModel>) {
            // A failed request only gets the base handling; both views keep their current
            // visibility.
            super.onFail(call, response)
        }
    }
}
