package com.iflytek.home.sdk

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Base64
import android.webkit.WebView
import com.google.gson.Gson
import com.iflytek.home.sdk.api.LoginApi
import com.iflytek.home.sdk.callback.AuthResultCallback
import com.iflytek.home.sdk.callback.IFlyHomeCallback
import com.iflytek.home.sdk.callback.IFlyHomeLoginCallback
import com.iflytek.home.sdk.client.RetrofitClient
import com.iflytek.home.sdk.model.AuthorizeBody
import com.iflytek.home.sdk.model.Login
import com.iflytek.home.sdk.webview.RequestConfig
import com.iflytek.home.sdk.webview.WebViewWrapper
import okhttp3.MediaType
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.lang.ref.SoftReference
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.UUID
import java.util.WeakHashMap

/**
 * Entry of the smart-home SDK: signs the user in to iFLYOS (the sign-in page of a tag, its OAuth code exchanged
 * with a PKCE verifier for a token), keeps the token, and shows the smart-home web pages in the host's web views
 * with the bridge handlers registered.
 */
object IFlyHome {
    enum class LoginWay { STANDARD, CUSTOM_TOKEN }

    /** Setting (system property) holding the iFLYOS server's address. */
    const val BASE_URL_PROPERTY = "iflyhome.base_url"
    private const val DEFAULT_BASE_URL = "https://home.iflyos.cn"
    private const val PREFS = "iflyhome"
    private const val KEY_ACCESS_TOKEN = "access_token"
    private const val KEY_REFRESH_TOKEN = "refresh_token"

    /** onLoginFailed type when the authorization code brings no token. */
    const val LOGIN_FAILED_AUTHORIZE = 3

    var softReference: SoftReference<Context>? = null
    var loginWay = LoginWay.STANDARD
    var customToken: String? = null
    val tagConfigMap = HashMap<String, RequestConfig>()
    val tagLoginCallbackMap = HashMap<String, IFlyHomeLoginCallback>()
    val authResultCallbackMap = WeakHashMap<WebView, AuthResultCallback>()

    private var clientId: String? = null
    private var client: RetrofitClient? = null
    private val wrappers = HashMap<String, WebViewWrapper>()
    private val codeVerifiers = HashMap<String, String>()

    fun baseUrl(): String = System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL)!!

    fun init(context: Context, clientId: String, loginWay: LoginWay) {
        val appContext = context.applicationContext ?: context
        softReference = SoftReference(appContext)
        this.clientId = clientId
        this.loginWay = loginWay
        client = RetrofitClient(appContext) { token() ?: "" }.apply { initRetrofit() }
    }

    fun isLogin(): Boolean = !token().isNullOrEmpty()

    fun generateTag(): String = UUID.randomUUID().toString()

    /**
     * Opens the sign-in page under a new tag; the callback hears the outcome.
     */
    fun openLogin(callback: IFlyHomeLoginCallback): Boolean {
        val tag = generateTag()
        tagConfigMap[tag] = RequestConfig().apply { type = "login" }
        tagLoginCallbackMap[tag] = callback
        return callback.openNewPage(tag)
    }

    /**
     * Puts the bridge on the web view and shows the page kept for tag, if any. Returns the web view's tag (a new
     * one when tag is empty), which openWebPage takes.
     */
    fun register(webView: WebView, callback: IFlyHomeCallback, tag: String?): String {
        val realTag = if (tag.isNullOrEmpty()) generateTag() else tag
        val wrapper = WebViewWrapper(webView, realTag, AuthorizeUrlCallback())
        wrapper.registerHandler("closePage", ClosePageHandler(callback))
        wrapper.registerHandler("openLogin", OpenLoginHandler(callback))
        wrapper.registerHandler("openPage", OpenPageHandler(callback))
        wrapper.registerHandler("openUrl", OpenUrlHandler())
        wrapper.registerHandler("authSuccess", AuthSuccessHandler(wrapper))
        wrapper.registerHandler("authFail", AuthFailHandler(wrapper))
        wrapper.registerHandler("loginType", LoginTypeHandler(wrapper))
        wrapper.registerHandler("verifyCode", VerifyCodeHandler(webView))
        wrapper.registerHandler("loginWithMobile", LoginWithMobileHandler(webView))
        wrapper.registerHandler("recordAudio", RecordAudioHandler(webView, callback))
        wrappers[realTag] = wrapper

        val config = tagConfigMap[realTag]
        when (config?.type) {
            "login" -> webView.loadUrl(loginUrl(realTag))
            "url" -> config.url?.let { if (config.isSendToken) webView.loadUrl(it, tokenHeaders()) else webView.loadUrl(it) }
            "liu_sheng" -> openWebPage(realTag, "liu_sheng", mapOf("data" to (config.data ?: "")))
        }
        return realTag
    }

    /**
     * Shows the smart-home web page named page, with params, in the web view registered under tag.
     */
    fun openWebPage(tag: String, page: String, params: Map<String, String>?) {
        val wrapper = wrappers[tag] ?: return
        val builder = Uri.parse(baseUrl()).buildUpon().appendEncodedPath("web/smart_home/$page")
        params?.forEach { (k, v) -> builder.appendQueryParameter(k, v) }
        wrapper.webView.loadUrl(builder.build().toString(), tokenHeaders())
    }

    /**
     * Shows a (scanned) authorization page; it reports through the authSuccess / authFail bridge calls.
     */
    fun openAuthorizePage(webView: WebView, url: String, callback: AuthResultCallback) {
        authResultCallbackMap[webView] = callback
        val target = Uri.parse(url)
        val base = Uri.parse(baseUrl())
        if (target.scheme.equals(base.scheme, ignoreCase = true) && target.host.equals(base.host, ignoreCase = true)) {
            webView.loadUrl(url, tokenHeaders())
        } else {
            webView.loadUrl(url)
        }
    }

    /**
     * Takes the sign-in page's redirect for tag: exchanges its code for the token.
     */
    fun authorize(tag: String, url: String) {
        val uri = Uri.parse(url)
        val code = uri.getQueryParameter("code")
        val verifier = codeVerifiers.remove(tag)
        val loginCallback = tagLoginCallbackMap[tag]
        val api = client?.createApi(LoginApi::class.java)
        if (code.isNullOrEmpty() || verifier == null || api == null) {
            loginCallback?.onLoginFailed(LOGIN_FAILED_AUTHORIZE, Throwable(uri.getQueryParameter("error") ?: "No authorization code."))
            return
        }
        val body = Gson().toJson(AuthorizeBody(clientId = clientId ?: "", code = code, codeVerifier = verifier))
        api.authorize(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body))
            .enqueue(object : Callback<String> {
                override fun onResponse(call: Call<String>, response: Response<String>) {
                    val login = response.body()?.takeIf { response.isSuccessful }?.let { Gson().fromJson(it, Login::class.java) }
                    Handler(Looper.getMainLooper()).post {
                        val accessToken: String? = login?.accessToken
                        if (login == null || accessToken.isNullOrEmpty()) {
                            loginCallback?.onLoginFailed(LOGIN_FAILED_AUTHORIZE, Throwable("Authorize failed: code{${response.code()}}"))
                        } else {
                            saveToken(accessToken, login.refreshToken)
                            tagLoginCallbackMap.remove(tag)
                            tagConfigMap.remove(tag)
                            loginCallback?.onLoginSuccess()
                        }
                    }
                }

                override fun onFailure(call: Call<String>, t: Throwable) {
                    Handler(Looper.getMainLooper()).post { loginCallback?.onLoginFailed(LOGIN_FAILED_AUTHORIZE, t) }
                }
            })
    }

    fun removeToken() {
        prefs()?.edit()?.remove(KEY_ACCESS_TOKEN)?.remove(KEY_REFRESH_TOKEN)?.apply()
    }

    private fun token(): String? =
        if (loginWay == LoginWay.CUSTOM_TOKEN) customToken else prefs()?.getString(KEY_ACCESS_TOKEN, null)

    private fun saveToken(accessToken: String, refreshToken: String?) {
        prefs()?.edit()?.putString(KEY_ACCESS_TOKEN, accessToken)?.putString(KEY_REFRESH_TOKEN, refreshToken)?.apply()
    }

    private fun prefs() = softReference?.get()?.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    private fun tokenHeaders(): Map<String, String> {
        val token = token()
        return if (token.isNullOrEmpty()) emptyMap() else mapOf("Authorization" to "Bearer $token")
    }

    private fun loginUrl(tag: String): String {
        val verifier = base64Url(ByteArray(32).also { SecureRandom().nextBytes(it) })
        codeVerifiers[tag] = verifier
        val challenge = base64Url(MessageDigest.getInstance("SHA-256").digest(verifier.toByteArray(Charsets.US_ASCII)))
        return Uri.parse(baseUrl()).buildUpon().appendEncodedPath("oauth/authorize")
            .appendQueryParameter("client_id", clientId)
            .appendQueryParameter("response_type", "code")
            .appendQueryParameter("redirect_uri", WebViewWrapper.REDIRECT_URI)
            .appendQueryParameter("state", tag)
            .appendQueryParameter("code_challenge", challenge)
            .appendQueryParameter("code_challenge_method", "S256")
            .build().toString()
    }

    private fun base64Url(bytes: ByteArray): String =
        Base64.encodeToString(bytes, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
}
