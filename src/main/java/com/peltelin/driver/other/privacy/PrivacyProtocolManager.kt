/*
 * Coordinates privacy consent and login: it works out and stores which launcher page to use
 * (privacy dialog, login, browse or home), sets up the passport login module and the SDKs it
 * needs, and reacts to login and logout broadcasts. observeLoginState first recomputes the stored
 * page from the consent and login state, then registers this object once as both the login and the
 * logout receiver, after which onReceive overwrites the page. LocalStorage keeps the page flag in
 * memory and in shared preferences. WebHandler configures the privacy WebView and intercepts its
 * links, sending login links to gotoLogin.
 */
package com.peltelin.driver.other.privacy

import android.app.Activity
import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Process
import android.util.Log
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.annotation.IntDef
import androidx.core.net.toUri
import com.didi.sdk.business.api.AppInfoService
import com.didi.sdk.business.api.BusinessApiManager
import com.didi.sdk.business.api.DriverInfoService
import com.didi.sdk.business.api.DriverInfoServiceInitConfig
import com.didi.sdk.business.api.DriverInfoServiceProvider
import com.didi.sdk.business.api.PageJumpService
import com.didi.sdk.business.api.PrivacyProtocolService
import com.didi.sdk.business.api.PrivacyWebHelper
import com.didi.sdk.foundation.net.UrlUtils
import com.didi.sdk.foundation.passport.PassportReceiverRegistry
import com.didi.sdk.tools.utils.ThreadUtils
import com.didichuxing.omega.sdk.analysis.OMGUserStateSetting
import com.didichuxing.omega.sdk.analysis.OmegaWebViewClient
import com.didichuxing.omega.sdk.init.OmegaSDK
import com.peltelin.driver.R
import com.peltelin.driver.app.HHDriverApplication
import com.peltelin.driver.app.WebUrls
import com.peltelin.driver.app.third.api.ApiInitHelper
import com.peltelin.driver.app.third.push.PushInitHelper
import com.peltelin.driver.app.third.map.MapInitHelper
import com.peltelin.driver.app.third.hundredeightridrpqx.ToastInitHelper
import com.peltelin.driver.app.third.log.LogInitHelper
import com.peltelin.driver.app.third.hybrid.HybridInitHelper
import com.peltelin.driver.app.third.hundredeightoeutf.TrackInitHelper
import com.peltelin.driver.launcher.LauncherActivity
import com.peltelin.driver.util.AppUtils

/**
 * A singleton receiver: one instance is registered for both login and logout, so onReceive tells
 * the two apart by the intent action.
 */
object PrivacyProtocolManager : BroadcastReceiver() {

    const val TAG = "PrivacyProtocolManager -> "

    /**
     * Milliseconds to wait after a login before clearing data and ending the process; it is
     * converted to Long where it is posted.
     */
    private const val DELAY_TIME = 500

    fun log(msg: String) {
        Log.d(TAG, msg)
    }

    /**
     * Created when this object is first touched, so HHDriverApplication.getInstance() must already
     * return the application; the LocalStorage constructor reads preferences synchronously.
     */
    private val localStorage = LocalStorage(HHDriverApplication.getInstance())
    /**
     * Built on first use; the privacy WebView client reaches it through this property when it
     * intercepts URLs.
     */
    val webHandler by lazy { WebHandler() }
    /**
     * Only ever set to true here, so the receivers are registered at most once per process.
     */
    private var loginReceiverRegistered = false

    /**
     * 是否可以执行正常的初始化流程
     */
    fun shouldInitApplication() = HandlePrivacyPermisSpUtil.getInstance().isPrivacyAgreed

    /**
     * 监听登录和退出登录
     */
    fun observeLoginState() {
        // 根据登录和同意隐私状态重设启动页类型
        checkLauncherSetupPage()

        // The page check runs on every call, but registration happens only on the first call.
        if (loginReceiverRegistered) return
        loginReceiverRegistered = true

        val receiver = this
        PassportReceiverRegistry.registerLoginReceiver(receiver)
        PassportReceiverRegistry.registerLogoutReceiver(receiver)
    }

    /**
     * 打开登录页
     */
    fun gotoLogin(context: Context) {
        // 打开登录页
        initPassport(context)
        // Reports a logged-out state to the driver service once passport setup is done; the caller
        // is finished only when the context is an Activity.
        DriverInfoService.getInstance().updateLoginState(false, context)

        (context as? Activity)?.finish()
    }

    /**
     * 初始化Passport模块
     */
    fun initPassport(context: Context) {
        // 登录库依赖的第三方
        initPassportDepLibrary()

        // Law.create may return null; such entries are skipped, so the list can be shorter than
        // intended or empty. List order is the order in which entries are added.
        // 用户协议列表
        val laws = mutableListOf<DriverInfoServiceProvider.Law>()
        val resources = context.resources
        // Either the single agreement entry or the customer-service and privacy-policy pair is
        // offered, never both.
        if (AppInfoService.getInstance().isBaichuanAgreementEnabled) {
            val baichuanLaw = DriverInfoServiceProvider.Law.create(
                resources.getString(R.string.kf_main_login_customer_service_protocol_lint),
                resources.getColor(R.color.hh_main_login_unify_color_common),
                String.format("https://page.driver-portal.example/kf-driver-biz/kf-baichuan-policy-agreement/index.html" +
                        "?mode=2&bc_scene=%s&bc_appid=%s", "app_login", AppInfoService.getInstance().appId)
            )
            baichuanLaw?.let {
                laws.add(it)
            }
        } else {
            // 客服热线
            val service = DriverInfoServiceProvider.Law.create(
                resources.getString(R.string.hh_main_login_customer_service_protocol_lint),
                resources.getColor(R.color.hh_main_login_unify_color_common),
                WebUrls.getCustomerServiceUrl())
            service?.let {
                laws.add(it)
            }

            // 隐私政策
            val declaration = DriverInfoServiceProvider.Law.create(
                resources.getString(R.string.hh_main_login_privacy_policy_protocol_lint),
                resources.getColor(R.color.hh_main_login_unify_color_common),
                WebUrls.getPrivacyPolicyUrl())
            declaration?.let {
                laws.add(it)
            }
        }

        // The anonymous config captures this list, so getLawList returns the same mutable instance
        // each time, while isPrivacyProtocolSigned asks the service on every call.
        DriverInfoService.getInstance().initPassport(context, object: DriverInfoServiceInitConfig {
            override fun getLawList(): MutableList<DriverInfoServiceProvider.Law> {
                return laws
            }

            override fun isPrivacyProtocolSigned(): Boolean {
                return PrivacyProtocolService.getInstance().isSigned
            }
        })
    }

    /**
     * 初始化登录库依赖的组件
     */
    private fun initPassportDepLibrary() {
        // Every helper receives the application object rather than the passed context.
        ApiInitHelper.init(HHDriverApplication.getInstance())
        LogInitHelper.init(HHDriverApplication.getInstance())
        TrackInitHelper.init(HHDriverApplication.getInstance())
        // The analytics user state is set to partially authorized only when the privacy permission
        // is granted; otherwise it is left as it is here.
        if (HandlePrivacyPermisSpUtil.getInstance().isPrivacyPermissionGranted) {
            OmegaSDK.setUserState(OMGUserStateSetting.OMGUserState.OMGUserStatePartialAuthorized)
        }
        PushInitHelper.init(HHDriverApplication.getInstance())
        ToastInitHelper.init(HHDriverApplication.getInstance())
        MapInitHelper.init(HHDriverApplication.getInstance())

        HybridInitHelper.instance.init(HHDriverApplication.getInstance())

        BusinessApiManager.getInstance().init(HHDriverApplication.getInstance())
    }

    // ------------------------------------- BroadcastReceiver -------------------------------------
    override fun onReceive(context: Context, intent: Intent?) {
        // A null intent or any other action matches neither branch and does nothing.
        if (intent?.action == "didi.intent.action.login_success") {
            log("onReceive ACTION_ACCOUNT_LOGIN_SUCCESS")
            // HOME is stored before the consent check, so the stored page is HOME on both
            // branches, including the one that ends the process.
            saveLauncherSetupPage(LocalStorage.LAUNCHER_SETUP_PAGE_HOME)
            // Logging in counts as agreeing: consent is recorded at once, then after 500 ms app
            // data is cleared and the process is killed and exited.
            if (!HandlePrivacyPermisSpUtil.getInstance().isPrivacyAgreed) {
                // 当前未同意隐私协议
                HandlePrivacyPermisSpUtil.getInstance().isPrivacyAgreed = true
                ThreadUtils.postDelayed({
                    // 清理相关app数据
                    AppUtils.clearAppData(context)
                    // 杀掉进程
                    Process.killProcess(Process.myPid())
                    System.exit(0)
                }, DELAY_TIME.toLong())
            } else {
                // 已经同意了隐私协议，重新打开启动页
                LauncherActivity.start(context, null)
            }
        } else if (intent?.action == "didi.intent.action.loginOut_success") {
            log("onReceive ACTION_ACCOUNT_LOGOUT_SUCCESS")
            saveLauncherSetupPage(LocalStorage.LAUNCHER_SETUP_PAGE_BROWSE)
            // Stores BROWSE, the same page checkLauncherSetupPage derives for an agreed,
            // logged-out user; unlike gotoLogin, the login state update here passes no context.
            DriverInfoService.getInstance().updateLoginState(false)
        }
    }

    private fun checkLauncherSetupPage() {
        // Worked cases: stored LOGIN (3) without consent stays 3; stored HOME (4) without consent
        // becomes PRIVACY_DIALOG (1) and is saved; stored 1 with consent and no login becomes
        // BROWSE (2).
        val lastPageFlag = localStorage.getLauncherSetupPage()
        val nowPageFlag = when {
            // Mapping: privacy not agreed keeps LOGIN only if it was already LOGIN, otherwise
            // PRIVACY_DIALOG; agreed but logged out gives BROWSE; agreed and logged in gives HOME.
            // Prefs are written only when the value changes.
            !shouldInitApplication() -> if (lastPageFlag == LocalStorage.LAUNCHER_SETUP_PAGE_LOGIN) {
                LocalStorage.LAUNCHER_SETUP_PAGE_LOGIN
            } else {
                LocalStorage.LAUNCHER_SETUP_PAGE_PRIVACY_DIALOG
            }
            !DriverInfoService.getInstance().isLogin -> LocalStorage.LAUNCHER_SETUP_PAGE_BROWSE
            else -> LocalStorage.LAUNCHER_SETUP_PAGE_HOME
        }
        if (nowPageFlag != lastPageFlag) {
            localStorage.saveLauncherSetupPage(nowPageFlag)
        }
    }

    /**
     * Writes on every call, unlike checkLauncherSetupPage, which skips unchanged values.
     */
    fun saveLauncherSetupPage(@LocalStorage.Companion.LauncherSetupPage pageFlag: Int) {
        localStorage.saveLauncherSetupPage(pageFlag)
    }

    /**
     * Returns LocalStorage's in-memory copy, not a fresh read from preferences.
     */
    @LocalStorage.Companion.LauncherSetupPage
    fun getLauncherSetupPage() = localStorage.getLauncherSetupPage()

    /**
     * 管理app本地数据存储
     */
    class LocalStorage (val app: Application) {

        companion object {
            // The flags are stored as their uses below read: PRIVACY_DIALOG before consent (a
            // fresh install too), HOME when signed in.
            /** 主页 */
            const val LAUNCHER_SETUP_PAGE_HOME = 4
            /** 登录页 */
            const val LAUNCHER_SETUP_PAGE_LOGIN = 3
            /** 浏览页 */
            const val LAUNCHER_SETUP_PAGE_BROWSE = 2
            /** 隐私弹窗页 */
            const val LAUNCHER_SETUP_PAGE_PRIVACY_DIALOG = 1

            private const val SP_NAME = "privacy_permis_v2"
            private const val SP_KEY_LAUNCHER_SETUP_PAGE = "launcher_setup_page"

            @IntDef(value = [LAUNCHER_SETUP_PAGE_HOME, LAUNCHER_SETUP_PAGE_LOGIN,
                LAUNCHER_SETUP_PAGE_BROWSE, LAUNCHER_SETUP_PAGE_PRIVACY_DIALOG])
            @Retention(AnnotationRetention.RUNTIME)
            annotation class LauncherSetupPage
        }

        // A private preferences file whose only key used here is the launcher page.
        private val sharedPreferences = app.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)

        // Volatile, so a value saved on one thread is seen by readers on other threads; reads
        // never go back to preferences after init.
        @Volatile
        @LauncherSetupPage
        private var _launcherSetupPage: Int

        init {
            // With nothing stored yet, the page defaults to PRIVACY_DIALOG.
            val page = sharedPreferences.getInt(SP_KEY_LAUNCHER_SETUP_PAGE, LAUNCHER_SETUP_PAGE_PRIVACY_DIALOG)
            log("getLauncherSetupPage: $page")
            _launcherSetupPage = page
        }

        fun saveLauncherSetupPage(@LauncherSetupPage pageFlag: Int) {
            log("saveLauncherSetupPage: $pageFlag")
            _launcherSetupPage = pageFlag
            // The in-memory copy is updated first, then commit writes to preferences synchronously
            // on the calling thread; its Boolean result is not checked.
            sharedPreferences.edit().apply {
                putInt(SP_KEY_LAUNCHER_SETUP_PAGE, pageFlag)
                commit()
            }
        }
        
        @LauncherSetupPage
        fun getLauncherSetupPage() = _launcherSetupPage
    }

    /**
     * The constructor is internal, so code outside the module gets an instance only through
     * PrivacyProtocolManager.webHandler.
     */
    class WebHandler internal constructor() {

        /**
         * 处理url加载中的情形
         * @see WebViewClient.shouldOverrideUrlLoading
         */
        fun handleUrlLoading(context: Context, url: String?): Boolean {
            // Parse failures become null, and a null or unparsable URL returns false, so the
            // caller loads it normally.
            val uri = runCatching { url?.toUri() }.getOrNull()
            return if (uri != null) handleUrlLoading(context, uri) else false
        }
        /**
         * Returns true only when the link was consumed, either by opening an external view or by
         * going to login.
         */
        fun handleUrlLoading(context: Context, uri: Uri?): Boolean {
            // OpenBrowse
            // openbrowse://host?uri=<编码后的网址>
            val scheme = uri?.scheme
            // For openbrowse links, the uri query parameter (decoded by getQueryParameter) is
            // opened with ACTION_VIEW in a new task, which a non-Activity context needs; a
            // missing, blank or unparsable parameter falls through to false.
            if (scheme == "openbrowse") {
                ((uri?.getQueryParameter("uri"))?.takeIf {
                    it.isNotBlank()
                })?.let { jumpUri ->
                    log("handleUrlLoading url = $uri, jumpUrl = $jumpUri")
                    runCatching { jumpUri.toUri() }.getOrNull()?.let {
                        context.startActivity(Intent(Intent.ACTION_VIEW)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .setData(it)
                        )
                        return true
                    }
                }
            }
            // 打开登录页
            else if (scheme == PageJumpService.getInstance().scheme &&
                     uri?.host == "login") {
                gotoLogin(context)
                return true
            }
            return false
        }

        /**
         * 配置隐私展示的WebView
         */
        fun configPrivacyWebView(webview: WebView): WebView {
            // JavaScript, zoom and wide-viewport settings apply to this WebView only, with pages
            // laid out as a single column and fitted to the screen.
            webview.settings.run {
                javaScriptEnabled = true
                setSupportZoom(true)
                builtInZoomControls = true
                useWideViewPort = true
                layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
                loadWithOverviewMode = true
            }
            // The anonymous client's init block runs when it is built, so the web activity is
            // registered with PrivacyWebHelper while the view is configured, or null is registered
            // when the view's context is not an Activity.
            webview.webViewClient = OmegaWebViewClient(object : WebViewClient() {
                init {
                    PrivacyWebHelper.getInstance().setWebActivity(webview.context as? Activity)
                }

                // Always returns true, so the WebView never navigates on its own; URLs the handler
                // does not consume are loaded in the same view through loadUrl.
                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                    if (!webHandler.handleUrlLoading(view.context, url)) {
                        view.loadUrl(url)
                    }
                    return true
                }

                // The resource URL is replaced by UrlUtils' conversion when one is returned; an
                // exception keeps the original, and super is called only when the resulting URL is
                // non-null.
                override fun onLoadResource(view: WebView?, url: String?) {
                    var newUrl = url
                    try {
                        UrlUtils.convertUrl(url)?.let {
                            newUrl = it
                        }
                    } catch (e: Throwable) {
                    }
                    newUrl?.let {
                        super.onLoadResource(view, newUrl)
                    }
                }

                // PrivacyWebHelper is told the page finished after the default handling, with null
                // when the view or its Activity context is missing.
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    PrivacyWebHelper.getInstance().onWebPageFinished(view?.context as? Activity)
                }
            })
            return webview
        }
    }
}
