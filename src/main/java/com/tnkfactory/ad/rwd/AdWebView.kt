package com.tnkfactory.ad.rwd

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import com.tnkfactory.ad.Logger
import com.tnkfactory.ad.misc.NinePatchHelper

import java.net.URISyntaxException

/**
 * 웹뷰 클래스.
 */
@SuppressLint("ViewConstructor")
class AdWebView(
    parentView: ViewGroup, progressMode: Boolean, id: Int
) : RelativeLayout(
    parentView.context
) {
    /**
     * Kept only to give focus back to the constructor's parent in removeFromParent; the view
     * itself may be attached to that parent's parent instead.
     */
    private var parentView: ViewGroup? = parentView
    /**
     * Pixel sizes computed in setUpLayout from the dp constants and the session screen scale;
     * createBottomBar and setCloseButtonBackground reuse them later.
     */
    var titleBarHeight = 0
    var bottomBarHeight = 0
    var closeButtonSize = 0
    var defaultTitle: String? = null
    /**
     * True between onPageStarted and onPageFinished or an error; load reads it together with
     * lastPageTime to decide whether to reveal the frame.
     */
    private var loading = false
    /**
     * Wall-clock millis of the last finished or failed page, 0 until one completes.
     */
    private var lastPageTime: Long = 0
    /**
     * Notified from removeFromParent every time it runs.
     */
    var listener: TnkAdOnCompleteListener? = null

    init {
        // inflate passes WEBVIEW here, which is the id getCurrentAdWebView later searches for.
        setId(id)
        setUpLayout(parentView.context, parentView, progressMode)
    }

    /**
     * 웹뷰 객체를 반환한다.
     *
     * @return 웹뷰 객체
     */
    private val webView: WebView?
        get() = findChildById(10) as WebView?

    /**
     * id에 해당하는 child view를 return.
     * 하위 ViewGroup까지 재귀적으로 탐색.
     *
     * @param id 탐색할 view id
     * @return 해당하는 id를 갖는 View
     */
    fun findChildById(id: Int): View {
        // findViewById searches this view and its whole subtree, so every child id assigned in
        // setUpLayout is reachable from here.
        return findViewById(id)
    }

    /**
     * Builds the bottom bar (id 1011) holding a right-aligned one-line text view (id 2). Returns
     * null while bottomBarHeight or screenScale is 0, so it must run after setUpLayout has set
     * both. It is called once from setUpLayout and again by setTitleBottomLayoutColor to rebuild
     * the bar.
     */
    private fun createBottomBar(): RelativeLayout? {
        if (this.bottomBarHeight == 0 || this.screenScale == 0f) {
            return null
        }
        var bottomBarLayoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT, this.bottomBarHeight
        )
        bottomBarLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        val bottomBar =
            LayoutUtils.inflateRelativeLayout(context, bottomBarLayoutParams, 1011)
        bottomBar.setPadding(0, 0, 0, 0)

        var bottomTextLayoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        )
        bottomTextLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP)
        // At scale 2.0 the side margin is 10 px and the vertical padding below is 6 px. toInt
        // truncates, so at scale 1.5 they are 7 and 4.
        val sideMargin: Int = (DP_5 * this.screenScale).toInt()
        bottomTextLayoutParams.leftMargin = sideMargin
        bottomTextLayoutParams.rightMargin = sideMargin
        val bottomTextView =
            LayoutUtils.inflateTextView(
                context,
                bottomTextLayoutParams,
                2
            )
        bottomTextView.setLines(1)
        bottomTextView.setGravity(Gravity.RIGHT or Gravity.CENTER_VERTICAL)
        bottomTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f)
        bottomTextView.setTextColor(Color.parseColor("#868686"))
        val verticalPadding: Int = (DP_3 * this.screenScale).toInt()
        bottomTextView.setPadding(
            10, verticalPadding, 10, verticalPadding
        )

        bottomBar.addView(bottomTextView)
        return bottomBar
    }

    /**
     * 레이어를 설정한다.
     *
     * @param context       컨텍스트
     * @param parent        부모 뷰
     * @param loadingPopup  로딩 팝업 여부
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun setUpLayout(context: Context?, parent: ViewGroup?, loadingPopup: Boolean) {
        // 최상위 레이아웃 설정.
        val scale: Float = TnkCore.getSessionInfo().getScreenScale()
        // Stored so that createBottomBar, called further down, sees a non-zero scale.
        screenScale = scale
        setBackgroundColor(0x30909090)

        // 화면 크기를 구한다.
        if (parent != null) {
            // The popup size is the parent's inner size with padding excluded; without a parent
            // the screen size is used.
            popupWidth = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight()
            popupHeight = parent.getHeight() - parent.getPaddingTop() - parent.getPaddingBottom()
        } else {
            val screenSize: IntArray = Utils.getScreenSize(context)
            popupWidth = screenSize[0]
            popupHeight = screenSize[1]
        }


        // 웹뷰 영역의 사이즈.
        val webViewWidth: Int = (popupWidth * 0.94f + 0.5f).toInt()
        // The frame takes 94% of each popup dimension, rounded by the +0.5 and truncation: a 1000
        // x 1600 popup gives 940 x 1504.
        val webViewHeight: Int = (popupHeight * 0.94f + 0.5f).toInt()


        // 각각 영역의 사이즈.
        titleBarHeight = (TITLE_BAR_HEIGHT * scale + 0.5f).toInt()
        // At scale 2.0 the title bar is 80 px (40*2+0.5 truncated) and the bottom bar 60 px. The
        // close area is (33*2 + 10 - 4 + 0.5), which truncates to 72 px.
        bottomBarHeight = (BOTTOM_BAR_HEIGHT * scale + 0.5f).toInt()
        closeButtonSize = ((BOTTOM_BAR_HEIGHT + DP_3) * scale + DP_5 * scale - DP_2 * scale + 0.5f).toInt()
        // The progress bar is a square as tall as the title bar.
        val progressSize: Int = titleBarHeight

        // 최상위 레이아웃 추가.
        var outerLayoutParams: RelativeLayout.LayoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        )
        outerLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT)
        val outerLayout =
            LayoutUtils.inflateRelativeLayout(context, outerLayoutParams, -1)
        outerLayout.setBackgroundColor(Color.parseColor("#90000000"))

        // 웹뷰 영역 추가.
        var mainLayoutParams: RelativeLayout.LayoutParams = RelativeLayout.LayoutParams(webViewWidth, webViewHeight)
        mainLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT)
        mainLayoutParams.setMargins(0, 0, 0, 0)
        // Id 1010 is looked up again by setTitleBottomLayoutColor to swap the bottom bar.
        val mainLayout = LayoutUtils.inflateRelativeLayout(context, mainLayoutParams, 1010)
        mainLayout.setPadding(0, 0, 0, 0)

        // 하단 영역 추가.
        val bottomBar: View? = this.createBottomBar()
        Utils.setBackground(
            bottomBar, BitmapResources.getBitmap(9)?.let {
                NinePatchHelper.createNinePathWithCapInsets(
                    getContext(), it, 1, 21, 5, 23, Rect(22, 1, 22, 24)
                )
            }
        )

        // 상단 타이틀 영역 추가.
        val titleLayoutParams: RelativeLayout.LayoutParams =
            RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, titleBarHeight)
        titleLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP)
        // Id 1012 is shared with showWebView, hideWebView, setTitleBottomLayoutColor and the frame
        // line's BELOW rule.
        val titleLayout = LayoutUtils.inflateRelativeLayout(context, titleLayoutParams, 1012)
        Utils.setBackground(
            titleLayout, BitmapResources.getBitmap(7)?.let {
                NinePatchHelper.createNinePathWithCapInsets(
                    context, it, 23, 21, 25, 23, Rect(21, 14, 21, 1)
                )
            }
        )

        // 타이틀 문구.
        var titleTextLayoutParams: RelativeLayout.LayoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        )
        // Bottom-aligned and horizontally centered until setCloseButtonBackground recenters it in
        // the bar.
        titleTextLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        titleTextLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL)

        // Id 1 lets setTitle, setTitleBottomTextColor and setCloseButtonBackground reach the title
        // text.
        val titleTextView =
            LayoutUtils.inflateTextView(
                context,
                titleTextLayoutParams,
                1
            )
        titleTextView.setLines(1)
        titleTextView.setGravity(Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL)
        titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
        titleTextView.setTextColor(-0xfefeff)
        titleLayout.addView(titleTextView)

        // X 버튼.

        // 닫기 버튼 영역 추가.
        var closeLayoutParams: RelativeLayout.LayoutParams =
            RelativeLayout.LayoutParams(closeButtonSize, closeButtonSize)
        closeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        // Bottom-right corner of the title bar; setCloseButtonBackground later moves it to the
        // vertically centered right edge.
        closeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
        // 하위 뷰 검색시 사용하기 위해 id를 설정한다.
        val closeLayout = LayoutUtils.inflateRelativeLayout(context, closeLayoutParams, 7)
        titleLayout.addView(closeLayout)

        // The X button is 60% of the close area, truncated: 72 px gives 43 px.
        val closeImageSize: Int = (closeButtonSize * 0.6).toInt()
        var xButtonLayoutParams: RelativeLayout.LayoutParams =
            RelativeLayout.LayoutParams(closeImageSize, closeImageSize)
        xButtonLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT)
        val xButtonView: View = LayoutUtils.inflateButton(
            context, xButtonLayoutParams, 8
        )
        Utils.setBackground(xButtonView, BitmapResources.getCloseButtonDrawable(getContext()))
        xButtonView.setOnClickListener(View.OnClickListener { removeFromParent() })

        // 닫기 버튼을 title layout에 추가.
        closeLayout.addView(xButtonView)

        // 웹뷰 프레임라인 추가.
        var frameLineLayoutParams: RelativeLayout.LayoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        )
        // These rules place the frame between the title bar (1012) and the bottom bar (1011), so
        // those ids must stay unchanged.
        frameLineLayoutParams.addRule(RelativeLayout.BELOW, 1012)
        frameLineLayoutParams.addRule(RelativeLayout.ABOVE, 1011)

        val frameLineLayout =
            LayoutUtils.inflateRelativeLayout(context, frameLineLayoutParams, 1013)
        Utils.setBackground(
            frameLineLayout, BitmapResources.getBitmap(8)?.let {
                NinePatchHelper.createNinePathWithCapInsets(
                    getContext(), it, 1, 21, 3, 23, Rect(13, 0, 13, 0)
                )
            }
        )

        // 웹뷰 추가.
        val webViewLayoutParams: RelativeLayout.LayoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        )
        // Id 10 is what the webView property resolves.
        val webView = LayoutUtils.inflateWebView(
            context, webViewLayoutParams,
            10
        )
        webView.getSettings().setJavaScriptEnabled(true)
        webView.getSettings().setDefaultTextEncodingName("utf-8")
        // Page alert and confirm calls are shown as native dialogs; returning true tells the
        // WebView that the result will arrive through the JsResult.
        webView.setWebChromeClient(object : WebChromeClient() {
            override fun onJsAlert(
                view: WebView,
                url: String,
                message: String,
                result: JsResult
            ): Boolean {
                // The page waits until the dialog's button confirms the result.
                Utils.showAlert(
                    view.context, null, message, null,
                    DialogInterface.OnClickListener { _, _ -> result.confirm() }, false
                )
                return true
            }

            override fun onJsConfirm(
                view: WebView,
                url: String,
                message: String,
                result: JsResult
            ): Boolean {
                // The positive button confirms and the negative one cancels, which the page's
                // confirm() receives as true or false.
                Utils.showAlert(
                    view.context, null, message, null, DialogInterface.OnClickListener { _, _ -> result.confirm() },
                    null, DialogInterface.OnClickListener { _, _ -> result.cancel() }, false
                )
                return true
            }
        })
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY)
        // URL interception and page-state tracking live in AdWebViewClient.
        webView.setWebViewClient(AdWebViewClient())
        // Key events reaching the WebView, such as back, go to this view's onKeyDown.
        webView.setOnKeyListener(View.OnKeyListener { _, keyCode, event ->
            onKeyDown(
                keyCode,
                event
            )
        })
        frameLineLayout.addView(webView)

        // 프로그레스바 추가.
        var progressLayoutParams: RelativeLayout.LayoutParams =
            RelativeLayout.LayoutParams(progressSize, progressSize)
        progressLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT)
        val progressBar: View = LayoutUtils.inflateProgressBar(
            context, progressLayoutParams, 9
        )
        // The progress bar gets the same key routing, because showProgress gives it focus while a
        // page loads.
        progressBar.setOnKeyListener(
            View.OnKeyListener { _, keyCode, event ->
                onKeyDown(
                    keyCode,
                    event
                )
            },
        )

        // 웹뷰 하위에 추가
        mainLayout.addView(bottomBar)
        // Children are added in this order so the progress bar is drawn above the framed page.
        mainLayout.addView(titleLayout)
        mainLayout.addView(frameLineLayout)
        mainLayout.addView(progressBar)

        outerLayout.addView(mainLayout)
        this.addView(outerLayout)

        // In progress mode the title bar, bottom bar and frame start invisible, leaving the
        // progress bar, until showWebView reveals them.
        if (loadingPopup) {
            hideWebView()
        }
    }

    /**
     * 웹뷰 창 보이기
     */
    fun showWebView() {
        // Reveals only the title bar, bottom bar and frame line; the progress bar is governed
        // separately by showProgress and hideProgress.
        Logger.d("# showWebView...")
        val titleLayout: View? = findChildById(1012)
        titleLayout?.visibility = VISIBLE
        val bottomBar: View? = findChildById(1011)
        bottomBar?.visibility = VISIBLE
        val frameLine: View? = findChildById(1013)
        frameLine?.setVisibility(VISIBLE)
    }

    /**
     * 웹뷰 창 감추기
     */
    fun hideWebView() {
        // INVISIBLE rather than GONE keeps each view's space, so the RelativeLayout rules between
        // these views still resolve.
        val titleLayout: View? = findChildById(1012)
        titleLayout?.visibility = INVISIBLE

        val bottomBar: View? = findChildById(1011)
        bottomBar?.visibility = INVISIBLE

        val frameLine: View? = findChildById(1013)
        frameLine?.setVisibility(INVISIBLE)
    }

    /**
     * Progress bar 보여주기.
     */
    fun showProgress() {
        val progressBar = findChildById(9) as ProgressBar?
        if (progressBar != null) {
            progressBar.setVisibility(VISIBLE)
            // Focus moves to the spinner so its key listener receives back presses while a page
            // loads.
            progressBar.requestFocus()
        }
    }

    /**
     * Progress bar 감추기.
     */
    fun hideProgress() {
        val progressBar = findChildById(9) as ProgressBar?
        if (progressBar != null) {
            // GONE removes the spinner from layout; onPageFinished and the error callbacks then
            // move focus back to the WebView.
            progressBar.setVisibility(GONE)
        }
    }

    /**
     * 타이틀 Layout 및 하단 Layout의 배경색 지정.
     *
     * @param color Title 및 Bottom layout의 배경색.
     */
    fun setTitleBottomLayoutColor(color: Int) {
        val titleLayout = findChildById(1012) as RelativeLayout?
        val bottomLayout = findChildById(1011) as RelativeLayout?
        if (titleLayout != null && bottomLayout != null) {
            // Solid colors replace the nine-patch backgrounds: the title bar directly, and the
            // bottom bar by rebuilding it through createBottomBar. The rebuilt bar has a fresh
            // text view with id 2, so any text or color set earlier through setBottomText or
            // setTitleBottomTextColor must be applied again.
            titleLayout.setBackgroundColor(color)
            val mainContainer = findChildById(1010) as RelativeLayout
            mainContainer.removeView(bottomLayout)
            val newBottomBar = createBottomBar()
            newBottomBar!!.setBackgroundColor(color)
            // Added last, so it is drawn above the progress bar.
            mainContainer.addView(newBottomBar)

            val contentLayout = findChildById(1013) as RelativeLayout
            contentLayout.setBackgroundColor(Color.parseColor("#FFFFFF"))
        }
    }

    /**
     * 타이블 Layout의 문구 색상 및 하단 Layout의 문구  색상 지정.
     *
     * @param color 타이블 Layout의 문구 색상 및 하단 Layout의 문구 색상.
     */
    fun setTitleBottomTextColor(color: Int) {
        // Ids 1 and 2 come from setUpLayout and createBottomBar; views that are not found are
        // skipped.
        val titleView = findChildById(1) as TextView?
        if (titleView != null) {
            titleView.setTextColor(color)
        }
        val bottomTextView = findChildById(2) as TextView?
        if (bottomTextView != null) {
            bottomTextView.setTextColor(color)
        }
    }

    /**
     * When true, load removes the popup instead of revealing it.
     */
    var bannerAd: Boolean = false

    /**
     * 웹뷰를 parent에서 제거한다.
     */
    fun removeFromParent() {
        // Focus goes back to the constructor's parent before detaching, so key handling continues
        // there.
        if (parentView != null) {
            parentView!!.requestFocus()
        }
        // Detaches from whatever parent holds the view now, which popup may have made the parent's
        // parent.
        if (getParent() != null && getParent() is ViewGroup) {
            val group = getParent() as ViewGroup
            group.removeView(this)
        }

        // The listener fires on every call, including calls made after the view is already
        // detached.
        if (this.listener != null) {
            this.listener!!.onComplete()
        }
    }

    /**
     * Bridges WebView callbacks to this view: it intercepts links through handleUrl and updates
     * the loading flag, lastPageTime and the progress bar that load relies on.
     */
    inner class AdWebViewClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest): Boolean {
            val url = request.url.toString()
            return handleUrl(url)
        }

        /**
         * The WebView calls this String overload on older API levels; both overloads route to
         * handleUrl, so a true result stops the WebView from loading the link.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, url: String): Boolean {
            return handleUrl(url)
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            loading = true
            showProgress()
        }

        /**
         * Clears loading, records the finish time and shows the page title unless that title looks
         * like a URL.
         */
        override fun onPageFinished(view: WebView?, url: String) {
            loading = false
            lastPageTime = System.currentTimeMillis()
            val title = view!!.title
            if (!Utils.isNull(title)) {
                if (!title!!.startsWith("http") && url.indexOf(title) <= 0) {
                    setTitle(view.title)
                }
            }
            hideProgress()
            // Returns focus to the WebView so its key listener handles back again after the
            // spinner had it.
            view.requestFocus()
        }

        override fun onReceivedError(
            view: WebView,
            request: WebResourceRequest,
            error: WebResourceError
        ) {
            // Errors end loading the same way a finish does, so the spinner hides and load sees
            // the page as done.
            loading = false
            lastPageTime = System.currentTimeMillis()
            hideProgress()
            view.requestFocus()
            Logger.e("# New onReceivedError : " + request.url)
        }

        /**
         * Same handling as the request-based overload, for callbacks that use the older signature.
         */
        @Deprecated("Deprecated in Java")
        override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
            loading = false
            lastPageTime = System.currentTimeMillis()
            hideProgress()
            view.requestFocus()
            Logger.e("# onReceivedError : $failingUrl")
        }
    }

    /**
     * 웹뷰에서 호출되는 url을 처리한다.
     *
     * @param uri : URL
     */
    fun handleUrl(uri: String?): Boolean {
        // Returns true when the link was handled here and the WebView must not load it, and false
        // when the WebView should load it normally; null and about:blank take the false path.
        if (uri == null) {
            return false
        }

        if (uri == "about:blank") {
            return false
        }

        // The shadowing local is rewritten below, and only the rewritten value is used for
        // matching and launching.
        var uri: String = uri
        var oriUrl: String = ""
        var packageName: String? = null
        var call: Intent? = null
        if (uri.startsWith("http://market.android.com/")) {
            oriUrl = "http://market.android.com/"
            uri = uri.replace(oriUrl, "market://")
        } else if (uri.startsWith("https://market.android.com/")) {
            oriUrl = "https://market.android.com/"
            uri = uri.replace(oriUrl, "market://")
        } else if (uri.startsWith("http://play.google.com/store/apps/")) {
            oriUrl = "http://play.google.com/store/apps/"
            uri = uri.replace(oriUrl, "market://")
        } else if (uri.startsWith("https://play.google.com/store/apps/")) {
            oriUrl = "https://play.google.com/store/apps/"
            uri = uri.replace(oriUrl, "market://")
        }
        // Store schemes are opened as ACTION_VIEW intents, and market links are pinned to the
        // com.android.vending package.
        if (uri.startsWith("market://")
            || uri.startsWith("tstore://")
            || uri.startsWith("cstore://")
            || uri.startsWith("ozstore://")
            || uri.startsWith("onestore://")
        ) {
            try {
                call = Intent(Intent.ACTION_VIEW)
                call.setData(Uri.parse(uri))
                // 마켓 링크 처리를 위해서.
                if (uri.startsWith("market://")) {
                    call.setPackage("com.android.vending")
                }
                // The first attempt passes false to setFlagForMarket and the fallback passes true;
                // an alert appears only if both launches throw.
                Utils.setFlagForMarket(call, false)
                context!!.startActivity(call)
            } catch (e: Exception) {
                try {
                    call = Intent(Intent.ACTION_VIEW)
                    call.setData(Uri.parse(uri))

                    // 마켓 링크 처리를 위해서.
                    if (uri.startsWith("market://")) {
                        call.setPackage("com.android.vending")
                    }
                    Utils.setFlagForMarket(call, true)
                    context!!.startActivity(call)
                } catch (e2: Exception) {
                    Utils.showAlert(
                        context,
                        Resources.getResources().error_market_not_installed
                    )
                }
            }

            // The popup closes after any store link, whether or not an app was opened.
            removeFromParent()
            return true
        } else if (uri.startsWith("intent:")) {
            // 작동이 안되는 uri 스키마의 경우 예외처리
            try {
                // The component and selector are cleared so the parsed intent resolves implicitly,
                // and BROWSABLE limits its targets to activities that accept browser links.
                call = Intent.parseUri(uri, 0)
                call.addCategory(Intent.CATEGORY_BROWSABLE)
                call.setComponent(null)
                call.setSelector(null)
                packageName = call.getPackage()

                // Only intents that name a package are launched; otherwise an alert appears and
                // nothing starts.
                if (packageName != null) {
                    Utils.setFlagForMarket(call, false)
                    context!!.startActivity(call)
                } else {
                    Utils.showAlert(
                        context,
                        Resources.getResources().error_no_market
                    )
                }
            } catch (e: URISyntaxException) {
                Utils.showAlert(
                    context,
                    Resources.getResources().error_no_market
                )
            } catch (e: ActivityNotFoundException) {
                // ActivityNotFoundException is caught before the general Exception, so a missing
                // app sends the user to the store page for packageName instead of retrying with
                // other flags.
                Log.d(
                    "TNK_AD",
                    "no activity found for this intent.. try to go to Googleplay..."
                )
                Utils.goAndroidMarket(context, packageName, false)
            } catch (e: Exception) {
                // Any other failure retries once with the flag set to true, falling back to the
                // store page.
                try {
                    Utils.setFlagForMarket(call, true)
                    context!!.startActivity(call)
                } catch (e2: Exception) {
                    Log.d(
                        "TNK_AD",
                        "no activity found for this intent.. try to go to Googleplay..."
                    )
                    Utils.goAndroidMarket(context, packageName, false)
                }
            }

            removeFromParent()
            return true
        } else if (uri.startsWith("close://")) { // close
            removeFromParent()
            return true
        } else if (uri.startsWith("http://") || uri.startsWith("https://")) {
            // Plain web links are left for the WebView to load.
            return false
        } else { // inapp?
            // Any other scheme is tried as a view intent; failures are ignored and the popup
            // closes either way.
            try {
                call = Intent(Intent.ACTION_VIEW)
                call.setData(Uri.parse(uri))
                Utils.setFlagForMarket(call, false)
                context!!.startActivity(call)
            } catch (e: Exception) {
            }

            removeFromParent()
            return true
        }
    }

    /**
     * Read by createBottomBar, which builds nothing while it is 0.
     */
    var screenScale: Float = 0f

    /**
     * 웹뷰의 타이틀을 지정한다.
     *
     * @param title : 웹뷰의 타이틀
     */
    fun setTitle(title: String?) {
        var title: String? = title
        // Unless Utils.isNull reports defaultTitle as null, it overrides every title, including
        // page titles passed from onPageFinished.
        if (!Utils.isNull(defaultTitle)) title = defaultTitle

        val textView =
            findChildById(1) as TextView?
        if (textView != null) {
            textView.text = title
        }
    }

    /**
     * Fills the bottom bar's text view (id 2), and does nothing when no such view is found.
     */
    fun setBottomText(message: String?) {
        val textView = findChildById(2) as TextView?
        if (textView != null) {
            textView.text = message
        }
    }

    /**
     * 웹뷰에 특정 url을 로딩한다.
     * 만약 특정 명령을 처리하는 url 일때는 로딩없이 즉시 처리한다.
     * 로딩이 필요할 때는 웹뷰를 화면에 보여준다.
     *
     * @param url : 로딩할 url
     */
    fun load(url: String) {
        // handleUrl may close the popup and return true, in which case nothing is loaded.
        if (handleUrl(url)) {  // url 에 대한 직접 처리가 이루어진 경우
            return
        }
        val webView = this.webView

        webView?.loadUrl(url)

        // The frame is revealed only when no page is loading and the last one finished more than
        // 700 ms ago. lastPageTime starts at 0, so a first call made before any page has finished
        // passes the time check.
        if (!loading && System.currentTimeMillis() - lastPageTime > 700) {
            // For banner ads this branch closes the popup instead of showing it.
            if (!bannerAd) {
                showWebView()
            } else {
                removeFromParent()
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Only the down event of the back key is consumed; its up event and all other keys return
        // false.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            val webView = this.webView
            // Back walks the WebView history first and closes the popup only when there is none.
            if (webView != null && webView.canGoBack()) {
                this.webView?.goBack()
            } else {
                removeFromParent()
            }

            return true
        }
        return false
    }

    /**
     * Swaps the close button image and re-lays the title bar. The title fills the bar and is
     * centered, and the close area moves from the bottom-right corner to the vertically centered
     * right edge, keeping closeButtonSize.
     */
    fun setCloseButtonBackground(drawable: Drawable?) {
        val xButtonView = findChildById(8) as Button?
        if (xButtonView != null) {
            xButtonView.setBackground(drawable)
            val title = findChildById(1) as TextView?
            if (title != null) {
                val titleLayoutParams: RelativeLayout.LayoutParams =
                    RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT
                    )
                titleLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT)
                title.layoutParams = titleLayoutParams
            }
            val closeLayout = findChildById(7) as RelativeLayout?
            if (closeLayout != null) {
                val closeLayoutParams: RelativeLayout.LayoutParams =
                    RelativeLayout.LayoutParams(closeButtonSize, closeButtonSize)
                closeLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL)
                closeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                closeLayout.setLayoutParams(closeLayoutParams)
            }
        }
    }

    var popupWidth: Int = 0

    var popupHeight: Int = 0

    companion object {
        /**
         * Dp offsets that setUpLayout and createBottomBar multiply by the screen scale for
         * padding, margins and the close area size.
         */
        private const val DP_2 = 2F
        private const val DP_3 = 3F
        private const val DP_5 = 5F

        /**
         * Bar heights in dp, scaled and rounded in setUpLayout.
         */
        const val TITLE_BAR_HEIGHT = 40F
        const val BOTTOM_BAR_HEIGHT = 30F

        /**
         * 기본으로 화면에 보여지는 inflated webview의 최상위 뷰의 id.
         */
        const val WEBVIEW = 95

        /** The back-key listener of the page and spinner (R8's static body of that lambda, which KeyDispatchListener calls). */
        @JvmStatic
        fun a(view: AdWebView, v: View, keyCode: Int, event: KeyEvent): Boolean = view.onKeyDown(keyCode, event)

        /**
         * 현재 화면에 보여지고 있는 webview를 반환한다.
         *
         * @param activity native {@link Activity} 객체
         * 가장 최상단(top most)의 webview와 그렇지 않은 경우 null을 반환한다.
         */
        fun getCurrentAdWebView(activity: Activity?): AdWebView? {
            // Finds the view with id WEBVIEW through LayoutUtils; every AdWebView built by inflate
            // carries that id.
            val view = LayoutUtils.getViewById(
                activity,
                WEBVIEW
            )
            return view as AdWebView?
        }

        /**
         * 현재 화면에 보여지고 있는 webview 중 최상단(top most)의 webview를 화면에서 제거한다.
         *
         * @param activity native {@link Activity} 객체
         */
        fun removeCurrentAdWebView(activity: Activity?) {
            val view = getCurrentAdWebView(activity)
            // Does nothing when no popup is found; otherwise the popup closes and notifies its
            // listener like any other close.
            if (view != null) {
                view.removeFromParent()
            }
        }

        /**
         *
         * @param parentView    the parent this popup window is associated with
         * @param progressMode  progress 만 보여줄 것인지 여부? 아니면 바로 tstore 창이 열림.
         * @return  AdWebView
         */
        fun inflate(parentView: ViewGroup, progressMode: Boolean): AdWebView {
            // Delegates with isBannerAd set to false.
            return inflate(parentView, progressMode, false)
        }

        /**
         *
         * @param parentView    the parent this popup window is associated with
         * @param progressMode  progress 만 보여줄 것인지 여부? 아니면 바로 tstore 창이 열림.
         * @param isBannerAd    배너 클릭시 광고 페이지 즉시 오픈 여부.
         * @return  AdWebView
         */
        fun inflate(parentView: ViewGroup, progressMode: Boolean, isBannerAd: Boolean): AdWebView {
            // Construction already builds the whole layout and, in progress mode, hides the frame.
            val view = AdWebView(parentView, progressMode, WEBVIEW)

            // Must be set before load, which reads it.
            view.bannerAd = isBannerAd

            // setup the layout parameters of this web popup window
            view.setLayoutParams(ViewGroup.LayoutParams(view.popupWidth, view.popupHeight))

            // The int has no alpha byte, so under Android's ARGB packing this color is fully
            // transparent; it replaces the background set in setUpLayout.
            view.setBackgroundColor(0xFFFFFF)

            // 아래쪽 뷰로 클릭이 전달되지 않도록 한다.
            view.setOnClickListener { }

            // return pop up window to the caller
            return view
        }

        /**
         * AdWebPopup 을 생성한다.
         *
         * @param ttl       AdWebView 에서 표시 될 제목
         * @param url       WebView 에서 열릴 주소
         * @param parent    WebView 가 표시될 부모(activity)
         * @param listener  AdWebView closed일 때 통지 받을 listener
         */
        fun popup(
            ttl: String?, url: String,
            parent: ViewGroup?, listener: TnkAdOnCompleteListener?, progress: Boolean, bannerAd: Boolean
        ) {
            // Without a parent nothing is shown and the listener is never called.
            if (parent == null) return

            // Always inflated in progress mode, so the frame stays hidden until load reveals it.
            val view = inflate(parent, true, bannerAd)
            // Attaches to the parent's parent when there is one, so the popup can cover the parent
            // itself; removeFromParent detaches from whichever was used.
            val cp = if (parent.parent is ViewGroup) parent.parent as ViewGroup else parent

            cp.addView(view)
            // Taking focus lets this view's own onKeyDown receive back presses right away.
            view.isFocusableInTouchMode = true
            view.setFocusable(true)
            view.requestFocus()

            // Set before load, because load can close the popup at once through handleUrl and
            // notify the listener.
            view.listener = listener

            view.setTitle(ttl)
            view.load(url)
        }

        /**
         * AdWebPopup 을 생성한다.
         *
         * @param ttl      AdWebView 에서 표시 될 제목
         * @param url      WebView 에서 열릴 주소
         * @param parent   WebView 가 표시될 부모(activity)
         * @param progress progress 만 보여줄 것인지 여부? 아니면 바로 tstore 창이 열림.
         */
        fun popup(
            ttl: String?, url: String,
            parent: ViewGroup?, progress: Boolean
        ) {
            // Delegates with no listener and bannerAd set to false.
            popup(ttl, url, parent, null, progress, false)
        }
    }
}
