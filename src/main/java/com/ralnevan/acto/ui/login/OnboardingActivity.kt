/*
 * Hosts the login and sign-up flow: it resolves a typed or deep-linked domain to its theme, then
 * moves the user through email check, password, single sign-on, profile details and custom fields
 * before starting the main screen. Each step swaps a fragment into one container, and the
 * fragments call back into the listener methods here. Online steps call the backend, either
 * through Rx observables (subscriptions kept in one composite that is released in onDestroy) or
 * through Retrofit callbacks. Offline steps read cached rows from the local database instead.
 * Domain settings such as domain_id are written to the user shared preferences and read back by
 * the later login and sign-up calls, so a domain must be resolved before them.
 */
package com.ralnevan.acto.ui.login

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.graphics.Color
import android.net.ConnectivityManager
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager

import butterknife.ButterKnife

import cn.pedant.SweetAlert.SweetAlertDialog

import com.ralnevan.acto.R
import com.ralnevan.acto.application.ActoApplication
import com.ralnevan.acto.constants.UserManagement
import com.ralnevan.acto.data.api.BackendManager
import com.ralnevan.acto.data.models.DomainTheme
import com.ralnevan.acto.data.models.DomainTheme_Helper
import com.ralnevan.acto.data.models.Role
import com.ralnevan.acto.data.models.UserHelper
import com.ralnevan.acto.data.models.UserLoginResponse
import com.ralnevan.acto.data.models.UserProfile
import com.ralnevan.acto.data.models.UserSalesForceLogin
import com.ralnevan.acto.data.models.UserVerifyResponse
import com.ralnevan.acto.ui.fcm.RegistrationIntentService
import com.ralnevan.acto.ui.main.MainActivity
import com.ralnevan.acto.ui.main.SplashActivity
import com.ralnevan.acto.util.apppbindsupport.AppObservableSupport
import com.ralnevan.acto.util.common.StringDataHelper
import com.ralnevan.acto.util.view.StatusBarHelper
import com.ralnevan.acto.util.view.SweetAlert
import com.ralnevan.acto.util.view.image.loader.ImageLoader
import com.bumptech.glide.Glide
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lokalise.sdk.Lokalise
import com.lokalise.sdk.LokaliseContextWrapper
import com.salesforce.androidsdk.app.SalesforceSDKManager
import com.salesforce.androidsdk.rest.ClientManager
import com.salesforce.androidsdk.security.PasscodeManager
import com.salesforce.androidsdk.util.EventsObservable
import com.salesforce.androidsdk.util.LogoutCompleteReceiver
import com.salesforce.androidsdk.util.UserSwitchReceiver

import java.io.File
import java.util.ArrayList
import java.util.Arrays
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import rx.Observable
import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

/**
 * Acts as the listener for the welcome and password fragments; every screen change goes through
 * openFragment.
 */
class OnboardingActivity : AppCompatActivity(), OnboardingWelcomeFragment.OnBoardingListener,
        LoginEmailPWDFragment.LoginListener {

    /**
     * Points to the "DeepLink" preferences file opened in onCreate; onResume and onDestroy-time
     * calls read the external sign-up flag, the domain, the role and sign-up tokens and the
     * deep_link marker from it.
     */
    private var sharedPreferences: SharedPreferences? = null
    lateinit var container: FrameLayout
    lateinit var loginBackgroundFilter: LinearLayout
    lateinit var loginBackground: ImageView
    /**
     * Holds the trimmed domain from the latest domainEntered call; the theme subscriber stores it
     * as domain_name.
     */
    private var mDomainString: String? = null
    private var mSetupDomainAPIListener: OnboardingWelcomeFragment.SetupDomainAPIListener? = null
    private var mCompositeSubscription = CompositeSubscription()
    internal var mProgressDialog: SweetAlertDialog? = null
    /**
     * Domain saved by an external sign-up link; onResume reloads it each time, and the theme error
     * path sets it to empty after one retry so a second failure shows an error.
     */
    private var domainNameExternalSignUp: String? = null
    private var isFromExternalLinkSignUp: Boolean = false
    /**
     * Set only when the external-link role lookup returns the name "external user"; it is passed
     * to every LoginEmailFragment created afterwards.
     */
    internal var isExternalUser = false
    private var email: String? = null
    private var domainID: String? = null
    private var mContext: Context? = null
    /**
     * Preferences file "external_custom_fields" that carries the JSON list of custom fields from
     * sign-up to the later profile step; it is assigned in onResume.
     */
    internal var sharedPreferencesCustomFields: SharedPreferences? = null
    /**
     * Collects the domain's first slider image address each time a theme is stored.
     */
    internal val loginBackgroundArray = ArrayList<String>()
    /**
     * Only read and cleared in stopPictureChaging, which shuts this executor down and cancels the
     * future below.
     */
    private var mScheduledExecutorService: ScheduledExecutorService? = null
    private var mScheduledFuture: ScheduledFuture<*>? = null
    private var passCodeManager: PasscodeManager? = null
    private var userSwitchReceiver: UserSwitchReceiver? = null
    private var logoutCompleteReceiver: LogoutCompleteReceiver? = null

    /**
     * True only when the connectivity service reports an active network that is connected; most
     * actions use it to choose between a backend call and the local database.
     */
    val isOnline: Boolean
        get() {
            val cm = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
            val netInfo = cm.activeNetworkInfo
            return netInfo != null && netInfo.isConnected
        }


    /**
     * Subscribes after binding the observable to this activity and keeps the subscription in the
     * composite, so onDestroy's unsubscribe stops any request still running.
     */
    fun <T> bindObservableAndSubscribe(observable: Observable<T>, subscriber: Subscriber<T>) {
        mCompositeSubscription.add(AppObservableSupport.bindActivity(this, observable).subscribe(subscriber))
    }

    /**
     * Sets the layout, tints the status bar black, binds the three views used for backgrounds and
     * the fragment container, and opens the "DeepLink" preferences that onResume needs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_intro_onboarding_first)
        mContext = this
        StatusBarHelper.init(this)
        StatusBarHelper.mSystemBarTintManager.setStatusBarTintEnabled(true)
        StatusBarHelper.mSystemBarTintManager.setTintColor(Color.BLACK)
        ButterKnife.bind(this)
        loginBackgroundFilter = findViewById(R.id.login_background_filter)
        container = findViewById(R.id.container)
        loginBackground = findViewById(R.id.login_background)
        sharedPreferences = this.applicationContext.getSharedPreferences("DeepLink", MODE_PRIVATE)
        // Clearing the image before setting the drawable forces the view to drop whatever it
        // showed before.
        loginBackground!!.setImageResource(0)
        loginBackground!!.setImageResource(R.drawable.onboarding_background_new)
    }

    /**
     * Chooses the first screen and handles the return from Salesforce single sign-on; it runs on
     * every resume, so the fragment check below keeps a returning activity from stacking a new
     * welcome screen.
     */
    override fun onResume() {
        super.onResume()
        setApplicationLanguage()
        val extras = intent.extras
        isFromExternalLinkSignUp = sharedPreferences!!.getBoolean("isFromExternalLinkSignUp", false)
        domainNameExternalSignUp = sharedPreferences!!.getString("Domain", "")
        // Assigned here, so the custom-field subscribers rely on onResume having run before they
        // complete.
        sharedPreferencesCustomFields = applicationContext.getSharedPreferences("external_custom_fields", MODE_PRIVATE)
        // A Domain extra in the launching intent wins over a domain saved by an external link; in
        // both cases the welcome fragment is opened first so that it stays beneath the screens
        // that domain resolution opens.
        if (supportFragmentManager.findFragmentById(R.id.container) == null) {
            if (extras != null && extras.containsKey("Domain")) {
                openFragment(OnboardingWelcomeFragment())
                val domainName = extras.getString("Domain")
                skipDomain(domainName!!)
            } else if (domainNameExternalSignUp != "") {
                openFragment(OnboardingWelcomeFragment())
                skipDomain(domainNameExternalSignUp!!)
            } else
                openFragment(OnboardingWelcomeFragment())
        }
        // The companion flag is set by pushLoginSF before leaving for single sign-on, so on the
        // next resume the email screen is shown over a faint wash of the saved theme color, and
        // the flag is cleared so it happens once.
        if (F_BACK_FROM_SF_SSO) {
            openFragment(LoginEmailFragment.getInstance(isExternalUser))
            loginBackgroundFilter!!.setBackgroundColor(Color.parseColor(themeColor))
            loginBackgroundFilter!!.alpha = 0.2f
            F_BACK_FROM_SF_SSO = false
        }
    }

    /**
     * Sets the application's API base before resolving the domain, so the theme request goes to
     * that server; the theme error handler retries against a second base.
     */
    private fun skipDomain(domainName: String) {
        (application as ActoApplication).setupDomain("https://api.onboarding.example/")
        domainEntered(domainName)
    }

    /**
     * Records the device language, then uses it for Lokalise only if the supported-language map
     * has it as a key, otherwise English; for example a device in "fr" gets "fr" only when "fr" is
     * listed.
     */
    private fun setApplicationLanguage() {
        val locale = Locale.getDefault()
        val localLanguage = locale.language
        UserManagement.setAppLanguageCode(this@OnboardingActivity, localLanguage)
        val listLanguages = UserManagement.getSupportedLanguageList().keys
        var appLanguage = "en"
        if (ArrayList(listLanguages).contains(localLanguage)) {
            appLanguage = localLanguage
        }
        Lokalise.setLocale(appLanguage)
        Lokalise.updateTranslations()
    }

    /**
     * Wrapping the base context lets Lokalise supply the translated strings for this activity's
     * resources.
     */
    override fun attachBaseContext(newBase: Context) {
        val wrapper = LokaliseContextWrapper.wrap(newBase)
        super.attachBaseContext(wrapper)
    }

    /**
     * The single sign-on directory screen goes back to the email screen as a new transaction, and
     * back does nothing on the user details screen. Leaving the email screen restores the default
     * background and pops one entry; any other screen pops when more than one entry is stacked,
     * and the last screen closes the activity.
     */
    override fun onBackPressed() {
        val fragment = supportFragmentManager.findFragmentById(R.id.container)
        if (fragment is ActiveDirectoryFragment) {
            openFragment(LoginEmailFragment.getInstance(isExternalUser))
        } else if (fragment !is UserDetailsFragment) {
            if (fragment is LoginEmailFragment) {
                loginBackgroundFilter.alpha = 0.1f
                loginBackground!!.setImageResource(0)
                loginBackground!!.setImageResource(R.drawable.onboarding_background_new)
                supportFragmentManager.popBackStack()
            } else if (supportFragmentManager.backStackEntryCount > 1) {
                supportFragmentManager.popBackStack()
            } else if (fragment is OnboardingWelcomeFragment) {
                loginBackground!!.setImageResource(0)
                super.onBackPressed()
                finish()
            } else {
                super.onBackPressed()
                finish()
            }
        }
    }

    /**
     * Online, the login response is saved through UserManagement in doOnNext, before the main
     * thread sees it, so loginSubscriber can read the stored profile when it completes. Offline,
     * the cached User row for this username and the stored domain_id is used, and only a row whose
     * stored password is empty logs the user in from the cursor.
     */
    override fun loginPressed(email: String?, password: String) {
        mProgressDialog = SweetAlert.createSweetProgress(this)
        val sharedPreferences = UserManagement.getSharedPreferences(this)
        // Zero is the default when no domain has been resolved yet, and it is sent as is.
        val domain_id = sharedPreferences.getInt("domain_id", 0)
        if (isOnline) {
            val databaseConnection = BackendManager.getInstance().openDatabase()
            val userLoginResponseObservable = BackendManager.getInstance().postLogin(domain_id, email, password)
                    .doOnNext { userLoginResponse -> UserManagement.logInUser(this@OnboardingActivity, userLoginResponse) }
                    .observeOn(AndroidSchedulers.mainThread())
            bindObservableAndSubscribe(userLoginResponseObservable, loginSubscriber)
        } else {
            val userLoginDB = BackendManager.getInstance().openDatabase().query("User", null, "username = ? AND domain_id = ?", arrayOf(email.toString(), domain_id.toString()), null, null, null)
            if (!userLoginDB.moveToFirst()) {
                userLoginDB.close()
                mProgressDialog!!.dismiss()
                SweetAlert.createLoginError(this@OnboardingActivity, SweetAlert.Login.USERNAME, "")
                return
            }
            val passwordUserDB = userLoginDB.getString(userLoginDB.getColumnIndex("password"))
            if ("" == passwordUserDB) {
                val userLoginResponse = UserHelper.getUserLoginResponseFromCursor(userLoginDB)
                UserManagement.logInUser(this@OnboardingActivity, userLoginResponse!!)
            }
            userLoginDB.close()
        }
    }

    /**
     * Starts Salesforce single sign-on. The flag tells onResume to show the email screen once the
     * user returns, and any earlier receivers are unregistered before new ones are registered so
     * each event has one registration.
     */
    override fun pushLoginSF() {
        F_BACK_FROM_SF_SSO = true
        Log.d("F_BACK_FROM_SF_SSO:", true.toString() + "")
        passCodeManager = SalesforceSDKManager.getInstance().passcodeManager
        if (userSwitchReceiver != null)
            unregisterReceiver(userSwitchReceiver)
        userSwitchReceiver = ActivityUserSwitchReceiver()
        registerReceiver(userSwitchReceiver, IntentFilter("com.salesforce.USERSWITCHED"))
        if (logoutCompleteReceiver != null)
            unregisterReceiver(logoutCompleteReceiver)
        logoutCompleteReceiver = ActivityLogoutCompleteReceiver()
        registerReceiver(logoutCompleteReceiver, IntentFilter("com.salesforce.LOGOUT_COMPLETE"))
        EventsObservable.get().notifyEvent(EventsObservable.EventType.MainActivityCreateComplete, this)

        // The rest client is requested only when the passcode manager's onResume returns true; a
        // null client means no usable session, so the SDK is asked to log out.
        if (passCodeManager!!.onResume(this)) {
            val accountType = SalesforceSDKManager.getInstance().accountType
            val loginOptions = SalesforceSDKManager.getInstance().loginOptions
            ClientManager(this@OnboardingActivity, accountType, loginOptions,
                    SalesforceSDKManager.getInstance().shouldLogoutWhenTokenRevoked())
                    .getRestClient(this@OnboardingActivity) { client ->
                        if (client == null) {
                            SalesforceSDKManager.getInstance().logout(this@OnboardingActivity)
                            return@getRestClient
                        }
                        val userSalesForceLogin = UserSalesForceLogin(
                                client.clientInfo.firstName, client.clientInfo.lastName,
                                client.clientInfo.email, client.clientInfo.userId)

                        val sharedPreferences = UserManagement.getSharedPreferences(applicationContext)
                        val domain_id = sharedPreferences.getInt("domain_id", 0)
                        val email = client.clientInfo.email
                        val sfuserID = client.clientInfo.userId

                        val databaseConnection = BackendManager.getInstance().openDatabase()
                        val preference = PreferenceManager.getDefaultSharedPreferences(this@OnboardingActivity)
                        // The saved feature id picks the backend call: 17 posts the Salesforce
                        // user's names, email and id, 132 posts the email, stored domain_id and
                        // user id, and any other value, including the default 0, sends nothing.
                        val salesFId = preference.getInt("salesforce_feature_id", 0)
                        when (salesFId) {
                            17 -> {
                                val userLoginO = BackendManager.getInstance().postSalesForceLogin(userSalesForceLogin)
                                        .doOnNext { userLoginResponse -> UserManagement.logInUser(applicationContext, userLoginResponse) }
                                        .observeOn(AndroidSchedulers.mainThread())
                                bindObservableAndSubscribe(userLoginO, loginSubscriber)
                            }
                            132 -> {
                                val userLoginO = BackendManager.getInstance().postVeevaLogin(email, domain_id, sfuserID)
                                        .doOnNext { userLoginResponse -> UserManagement.logInUser(applicationContext, userLoginResponse) }
                                        .observeOn(AndroidSchedulers.mainThread())
                                bindObservableAndSubscribe(userLoginO, loginSubscriber)
                            }
                        }
                        // This event is sent after the client callback runs, whichever login call
                        // was chosen.
                        EventsObservable.get().notifyEvent(EventsObservable.EventType.RenditionComplete)

                    }
        }
    }

    /**
     * Opens the directory single sign-on screen; that screen calls pushMyAPs with the token it
     * obtains.
     */
    override fun pushLoginAD() {
        openFragment(ActiveDirectoryFragment())
    }

    /**
     * Online, the directory access token is exchanged for a login response, which is saved before
     * loginSubscriber runs. Offline, the cached User row is looked up by the email and domainID
     * fields, and a row with an empty stored password logs the user in.
     */
    override fun pushMyAPs(userAccessToken: String) {
        if (isOnline) {
            val databaseConnection = BackendManager.getInstance().openDatabase()
            val userLoginADO = BackendManager.getInstance().postActiveDirectoryUserResponse(userAccessToken)
                    .doOnNext { userLoginResponse -> UserManagement.logInUser(this@OnboardingActivity, userLoginResponse) }
                    .observeOn(AndroidSchedulers.mainThread())
            bindObservableAndSubscribe(userLoginADO, loginSubscriber)
        } else {
            val userLoginDB = BackendManager.getInstance().openDatabase().query("User", null, "username = ? AND domain_id = ?", arrayOf(email.toString(), domainID.toString()), null, null, null)
            if (!userLoginDB.moveToFirst()) {
                userLoginDB.close()
                SweetAlert.createLoginError(this@OnboardingActivity, SweetAlert.Login.USERNAME, "")
                return
            }
            val passwordUserDB = userLoginDB.getString(userLoginDB.getColumnIndex("password"))
            if ("" == passwordUserDB) {
                val userLoginResponse = UserHelper.getUserLoginResponseFromCursor(userLoginDB)
                UserManagement.logInUser(this@OnboardingActivity, userLoginResponse!!)
            }
            userLoginDB.close()
        }
    }

    override fun finishPressed(firstName: String, lastName: String, userProfilePicture: File) {
        mProgressDialog = SweetAlert.createSweetProgress(this@OnboardingActivity)
        if (isOnline) {
            val body = MultipartBody.Part.createFormData("attachment", userProfilePicture.name,
                    userProfilePicture.asRequestBody("image/*".toMediaTypeOrNull()))
            val userProfilePictureObservable = BackendManager.getInstance().postProfilePicture(body)
            userProfilePictureObservable
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(subscriber)
        }
    }

    /**
     * Sends the first name, last name and a combined display name such as "Ada Lovelace" for the
     * stored user id; the shared subscriber then decides whether custom fields or the main screen
     * come next.
     */
    override fun finishPressed(firstName: String, lastName: String) {
        mProgressDialog = SweetAlert.createSweetProgress(this@OnboardingActivity)
        if (isOnline) {
            BackendManager.getInstance()
                    .patchProfile(UserManagement.getUserID(this@OnboardingActivity), firstName, lastName, "$firstName $lastName")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(subscriber)
        }
    }

    /**
     * Sends the entered custom field values; on success the custom-field preferences are cleared
     * and the main screen opens.
     */
    override fun customFieldsFinishPressed(map: HashMap<String, String>) {
        mProgressDialog = SweetAlert.createSweetProgress(this@OnboardingActivity)
        if (isOnline) {
            BackendManager.getInstance()
                    .patchExternalCustomFields(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(getCompletedCustomFieldsSubscriber())
        }
    }

    override fun openUserResponsibilityUrls(url: String) {
        openFragment(TermsPrivacyFragment.getInstance(url))
    }

    /**
     * Opens the domain entry screen and resets the background to the default drawable.
     */
    override fun doGetStarted() {
        openFragment(DomainFragment())
        loginBackground!!.setImageResource(0)
        loginBackground!!.setImageResource(R.drawable.onboarding_background_new)
    }

    override fun doTakeATour() {
        openFragment(OnboardingTourFragment())
    }

    /**
     * Trims the domain, then fetches its theme online or reads the cached theme row offline. The
     * loop drops every character at or below the space code from both ends: for "  acme \n" first
     * moves from 0 to 2, last moves from 7 to 5, and the result is "acme". An input made only of
     * such characters, or an empty one, ends with first past last and yields an empty domain.
     */
    override fun domainEntered(domainString: String) {
        mProgressDialog = SweetAlert.createSweetProgress(this@OnboardingActivity)
        var first = 0
        var last = domainString.length - 1
        var middleReached = false
        while (first <= last) {
            val char = if (!middleReached) domainString[first] else domainString[last]
            //Cut off white characters from string start and from string end!
            val whiteSpace = char <= ' '
            if (!middleReached) {
                if (!whiteSpace) {
                    middleReached = true
                } else {
                    first++
                }
            } else {
                if (whiteSpace) {
                    last--
                } else {
                    break
                }
            }
        }
        mDomainString = domainString.subSequence(first, last + 1).toString()
        if (isOnline) {
            if (mDomainString != null) {
                BackendManager.getInstance().getDomainTheme(mDomainString!!).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(domainThemeSubscriber)
            }
        } else {
            // Offline, a domain counts as known only if a theme row was cached for this exact
            // name; otherwise a no-connection error is shown.
            val databaseConnection = BackendManager.getInstance().openDatabase()
            val domainThemeCursor = databaseConnection.query("DomainTheme", null, "domain_name = ?", arrayOf(mDomainString), null, null, null)
            if (domainThemeCursor.count == 0) {
                domainThemeCursor.close()
                mProgressDialog!!.dismiss()
                SweetAlert.createLoginError(this@OnboardingActivity, SweetAlert.Login.INTERNET, getString(R.string.no_internet_connection))
            } else {
                domainThemeCursor.moveToFirst()
                val domainTheme = DomainTheme_Helper.getDomainThemeFromCursor(domainThemeCursor)
                // Stores the theme color in the companion for later screens, writes the cached row
                // back, and copies the same domain settings that the online path stores into the
                // user preferences.
                themeColor = domainTheme!!.themeColor
                DomainTheme_Helper.insertDomainThemeInDB(domainTheme!!, mDomainString, BackendManager.getInstance().openDatabase())

                val editor = UserManagement.getSharedPreferences(this@OnboardingActivity).edit()
                editor.putInt("domain_id", domainTheme.domainID)
                editor.putString("domain_name", mDomainString)
                editor.putString("sidenav_logo_url", domainTheme.sideNavLogoUrl)
                editor.putString("main_logo", domainTheme.mainLogoUrl)
                editor.putString("slide_logo", domainTheme.slider_image1_url)
                editor.putString("theme_name", domainTheme.themeName)
                editor.putString("theme_color", domainTheme.themeColor)
                editor.putString("enterprise_alias", domainTheme.enterpriseAlias)
                editor.putInt("enterprise_id", domainTheme.enterpriseID)
                editor.putInt("quiz_passing_grade", domainTheme.quizPassingGrade)
                editor.putString("privacy_url", domainTheme.privacyUrl)
                editor.putString("terms_url", domainTheme.termsUrl)
                editor.putString("sso_button_label", domainTheme.ssoButtonLabel)
                editor.putString("content_upload_disclaimer", domainTheme.contentUploadDisclaimer)
                editor.putString("feature_ids", domainTheme.featureIdsStr)
                editor.apply()

                if (!StringDataHelper.isNull(domainTheme.slider_image1_url)) {
                    loginBackgroundArray.add(domainTheme.slider_image1_url)
                }
                mProgressDialog!!.dismiss()
                // A user_email extra skips the email screen and goes straight to email
                // verification with that address.
                if (intent.extras != null && intent.extras!!.containsKey("user_email")) {
                    val email = intent.extras!!.getString("user_email")
                    pushLoginEmailFragmentNext(email!!)
                } else {
                    openFragment(LoginEmailFragment.getInstance(isExternalUser))
                }
                domainThemeCursor.close()
            }
        }
    }

    /**
     * Called when the user backs out of the email screen; it removes the theme tint and stops any
     * background rotation.
     */
    override fun backFromEmail() {
        loginBackgroundFilter!!.setBackgroundColor(Color.TRANSPARENT)
        stopPictureChaging()
    }

    /**
     * Picks one of three sign-up calls from state set earlier: an external-link sign-up using the
     * saved role and token, a password reset when the Password_Reset flag is set, or a plain
     * sign-up. Each saves the login response before signUpSubscriber runs. Nothing is sent when
     * offline.
     */
    override fun signUpPressed(username: String, password: String) {
        mProgressDialog = SweetAlert.createSweetProgress(this@OnboardingActivity)
        val sharedPreferences = UserManagement.getSharedPreferences(this@OnboardingActivity)
        val domain_id = sharedPreferences.getInt("domain_id", 0)
        val passwordReset = this.applicationContext.getSharedPreferences("Password_Reset", MODE_PRIVATE)
        val isPasswordReset = passwordReset.getBoolean("user_reset", false)
        if (isOnline) {
            if (isFromExternalLinkSignUp) {
                UserManagement.saveSignUpDate(this@OnboardingActivity)
                val roleToken = this.sharedPreferences!!.getString("roleToken", null)
                val token = this.sharedPreferences!!.getString("token", "")
                val databaseConnection = BackendManager.getInstance().openDatabase()
                val userLoginO = BackendManager.getInstance()
                        .postSignUpExternalLink(domain_id, username, password, roleToken, token)
                        .doOnNext { userLoginResponse -> UserManagement.logInUser(this@OnboardingActivity, userLoginResponse) }
                        .observeOn(AndroidSchedulers.mainThread())
                bindObservableAndSubscribe(userLoginO, signUpSubscriber())
            } else if (isPasswordReset) {
                // The reset flag is cleared before the request, so the next sign-up is a plain one
                // even if this request fails.
                passwordReset.edit().clear().apply()
                val databaseConnection = BackendManager.getInstance().openDatabase()
                val userLoginO = BackendManager.getInstance().postPasswordRecovery(domain_id, username, password)
                        .doOnNext { userLoginResponse -> UserManagement.logInUser(this@OnboardingActivity, userLoginResponse) }
                        .observeOn(AndroidSchedulers.mainThread())
                bindObservableAndSubscribe(userLoginO, signUpSubscriber())
            } else {
                UserManagement.saveSignUpDate(this@OnboardingActivity)
                val databaseConnection = BackendManager.getInstance().openDatabase()
                val userLoginO = BackendManager.getInstance().postSignUp(domain_id, username, password)
                        .doOnNext { userLoginResponse -> UserManagement.logInUser(this@OnboardingActivity, userLoginResponse) }
                        .observeOn(AndroidSchedulers.mainThread())
                bindObservableAndSubscribe(userLoginO, signUpSubscriber())
            }
        }
    }

    /**
     * Opens the forgot-password screen with the stored domain id as a string, for example "42";
     * offline nothing happens.
     */
    override fun forgotPasswordPressed() {
        if (isOnline) {
            val sharedPreferences = UserManagement.getSharedPreferences(this@OnboardingActivity)
            val domain_id = sharedPreferences.getInt("domain_id", 0)
            openFragment(ForgotPasswordFragment.getInstance(domain_id.toString()))
        }
    }

    override fun pushLoginEmail() {
        openFragment(LoginEmailFragment.getInstance(isExternalUser))
    }

    /**
     * Rejects an empty or invalid email with a warning, otherwise checks whether the user exists.
     * Online, a verified user goes to the password screen, or to sign-up with the intent's email
     * when the intent carries user_reset; an unverified user goes to sign-up; a missing body goes
     * to sign-up only during an external-link sign-up. Offline, a cached User row for this email
     * and domain leads to the password screen.
     */
    override fun pushLoginEmailFragmentNext(email: String) {
        if (email == "") {
            SweetAlert.createSweetWarningMessage(this@OnboardingActivity,
                    getString(R.string.user_error), getString(R.string.enter_email))
                    .setConfirmText(getString(R.string.ok))
                    .setConfirmClickListener { obj -> obj.dismiss() }
                    .show()
        } else if (!UserManagement.isValidEmail(email)) {
            SweetAlert.createSweetWarningMessage(this@OnboardingActivity,
                    getString(R.string.user_error), getString(R.string.invalid_email))
                    .setConfirmText(getString(R.string.ok))
                    .setConfirmClickListener { obj -> obj.dismiss() }
                    .show()
        } else {
            val sharedPreferences = UserManagement.getSharedPreferences(this@OnboardingActivity)
            val domain_id = sharedPreferences.getInt("domain_id", 0)
            mProgressDialog = SweetAlert.createSweetProgress(this@OnboardingActivity)
            if (isOnline) {
                BackendManager.getInstance().postVerify(domain_id, email).enqueue(object : Callback<UserVerifyResponse> {
                    override fun onResponse(call: Call<UserVerifyResponse>, response: Response<UserVerifyResponse>) {
                        mProgressDialog!!.dismiss()
                        val userVerifyResponse = response.body()
                        if (userVerifyResponse != null && userVerifyResponse.verified != 0) {
                            if (intent.extras != null && intent.extras!!.containsKey("user_reset")) {
                                val isPassReset = intent.extras!!.getBoolean("user_reset")
                                val userEmail = intent.extras!!.getString("user_email")
                                // Saving the reset flag here is what makes signUpPressed take the
                                // password recovery branch.
                                this@OnboardingActivity.applicationContext.getSharedPreferences("Password_Reset", MODE_PRIVATE).edit()
                                        .putBoolean("user_reset", isPassReset).apply()
                                openFragment(SignUpEmailFragment.getInstance(userEmail!!))
                            } else {
                                openFragment(LoginEmailPWDFragment.getInstance(email))
                            }
                        } else if (userVerifyResponse != null) {
                            openFragment(SignUpEmailFragment.getInstance(email))
                        } else if (isFromExternalLinkSignUp) {
                            openFragment(SignUpEmailFragment.getInstance(email))
                        } else {
                            SweetAlert.createLoginError(this@OnboardingActivity, SweetAlert.Login.EMAIL, "")
                        }
                    }

                    override fun onFailure(call: Call<UserVerifyResponse>, t: Throwable) {
                        mProgressDialog!!.dismiss()
                        SweetAlert.createLoginError(this@OnboardingActivity, SweetAlert.Login.USERNAME, "")
                    }
                })
            } else {
                val databaseConnection = BackendManager.getInstance().openDatabase()
                val userLoginEDB = databaseConnection.query("User", arrayOf("username"), "username = ? AND domain_id = ?", arrayOf(email, domain_id.toString()), null, null, null)
                if (userLoginEDB.count == 0) {
                    mProgressDialog!!.dismiss()
                    SweetAlert.createLoginError(this@OnboardingActivity, SweetAlert.Login.USERNAME, "")
                } else {
                    userLoginEDB.moveToFirst()
                    mProgressDialog!!.dismiss()
                    openFragment(LoginEmailPWDFragment.getInstance(email))
                }
                userLoginEDB.close()
            }
        }
    }

    /**
     * Each read of this getter builds a new subscriber, so every theme request gets its own
     * instance.
     */
    private val domainThemeSubscriber: Subscriber<DomainTheme>
        get() = object : Subscriber<DomainTheme>() {
            // Once the theme is stored, feature 177 leads to the directory sign-on screen;
            // otherwise an emailed link goes to verification, and an external-link sign-up first
            // asks the backend for the role name so the email screen is built with the right
            // external-user flag, even when that request fails.
            override fun onCompleted() {
                mProgressDialog!!.dismiss()
                if (UserManagement.isFeatureThere(177, this@OnboardingActivity)) {
                    pushLoginAD()
                } else {
                    if (intent.extras != null && intent.extras!!.containsKey("user_email")) {
                        val email = intent.extras!!.getString("user_email")
                        pushLoginEmailFragmentNext(email!!)
                    } else {
                        if (isFromExternalLinkSignUp) {
                            val role = sharedPreferences!!.getString("roleToken", null)
                            val roleCall = BackendManager.getInstance().getExternalLinkRoleName(role)
                            roleCall.enqueue(object : Callback<Role> {
                                override fun onResponse(call: Call<Role>, response: Response<Role>) {
                                    if (response.isSuccessful && response.body() != null) {
                                        if (response.body()!!.name != null && response.body()!!.name == "external user") {
                                            isExternalUser = true
                                        }
                                    }
                                    openFragment(LoginEmailFragment.getInstance(isExternalUser))
                                }

                                override fun onFailure(call: Call<Role>, t: Throwable) {
                                    openFragment(LoginEmailFragment.getInstance(isExternalUser))
                                }
                            })
                        } else
                            openFragment(LoginEmailFragment.getInstance(isExternalUser))
                    }
                }
            }

            // A failure is retried once against the alternate API base when the domain came from
            // an intent extra or an external link; the extra is removed or the saved domain is set
            // to empty after the retry starts, so a second failure falls through to the error and
            // the domain screen.
            override fun onError(e: Throwable) {
                mProgressDialog!!.dismiss()
                if (intent.extras != null && intent.extras!!.containsKey("Domain")) {
                    val domainName = intent.extras!!.getString("Domain")
                    (application as ActoApplication).setupDomain("https://demoapi.onboarding.example/")
                    domainEntered(domainName!!)
                    intent.removeExtra("Domain")
                } else if (domainNameExternalSignUp != "") {
                    (application as ActoApplication).setupDomain("https://demoapi.onboarding.example/")
                    domainEntered(domainNameExternalSignUp!!)
                    domainNameExternalSignUp = ""
                } else {
                    SweetAlert.createLoginError(this@OnboardingActivity, SweetAlert.Login.DOMAIN, "  " + e.message)
                    doGetStarted()
                }
            }

            // Stores the theme in the database and in the user preferences that later login calls
            // read, then loads the first slider image into the background with a 0.6 tint of the
            // theme color. The feature ids are stored in list text form, so ids 3 and 17 become
            // "[3, 17]".
            override fun onNext(domainTheme: DomainTheme) {
                themeColor = domainTheme.themeColor
                val featureIdsStr = Arrays.toString(domainTheme.featureIds)
                DomainTheme_Helper.insertDomainThemeInDB(domainTheme, mDomainString, BackendManager.getInstance().openDatabase())
                val editor = UserManagement.getSharedPreferences(this@OnboardingActivity).edit()
                editor.putInt("domain_id", domainTheme.domainID)
                editor.putString("domain_name", mDomainString)
                editor.putString("sidenav_logo_url", domainTheme.sideNavLogoUrl)
                editor.putString("main_logo", domainTheme.mainLogoUrl)
                editor.putString("slide_logo", domainTheme.slider_image1_url)
                editor.putString("theme_name", domainTheme.themeName)
                editor.putString("theme_color", domainTheme.themeColor)
                editor.putString("enterprise_alias", domainTheme.enterpriseAlias)
                editor.putInt("enterprise_id", domainTheme.enterpriseID)
                editor.putInt("quiz_passing_grade", domainTheme.quizPassingGrade)
                editor.putString("feature_ids", featureIdsStr)
                editor.putString("privacy_url", domainTheme.privacyUrl)
                editor.putString("terms_url", domainTheme.termsUrl)
                editor.putString("sso_button_label", domainTheme.ssoButtonLabel)
                editor.putString("content_upload_disclaimer", domainTheme.contentUploadDisclaimer)
                if (!StringDataHelper.isNull(domainTheme.slider_image1_url)) {
                    loginBackgroundArray.add(domainTheme.slider_image1_url)
                }
                if (!StringDataHelper.isNull(domainTheme.featureIds)) {
                    editor.putString("feature_ids", featureIdsStr)
                }
                editor.apply()
                Glide.with(loginBackground!!.context)
                        .load(domainTheme.slider_image1_url)
                        .into(loginBackground!!)
                loginBackgroundFilter!!.setBackgroundColor(Color.parseColor(domainTheme.themeColor))
                loginBackgroundFilter!!.alpha = 0.6f
            }
        }
    /**
     * Shared by both profile finish actions. During an external-link sign-up a returned profile is
     * saved; on completion a user who is neither verified nor has used single sign-on gets the
     * details screen again, otherwise a stored custom-field list opens its screen and anything
     * else opens the main screen.
     */
    private val subscriber: Subscriber<Any>
        get() = object : Subscriber<Any>() {
            override fun onNext(o: Any) {
                if (isFromExternalLinkSignUp) {
                    if (o is UserProfile) {
                        UserManagement.saveUserFromExternalSignup(this@OnboardingActivity, o)
                    }
                }
            }

            override fun onCompleted() {
                if (mProgressDialog != null) {
                    mProgressDialog!!.dismiss()
                }

                val verified = UserManagement.retrieveUserProfile(this@OnboardingActivity).userLoginResponse.verified
                val hasUsedSSO = UserManagement.retrieveUserProfile(this@OnboardingActivity).userLoginResponse.hasUsedSSO
                if (verified == 0 && hasUsedSSO == 0) {
                    openFragment(UserDetailsFragment())
                } else {
                    val gson = Gson()
                    val customFields = sharedPreferencesCustomFields!!.getString("external_custom_fields_list", null)
                    if (customFields != null) {
                        // The anonymous TypeToken subclass keeps the generic element type so Gson
                        // can rebuild a list of strings from the stored JSON.
                        val customFieldsList: ArrayList<String>? = gson.fromJson(customFields, object : TypeToken<ArrayList<String>>() {

                        }.type)
                        if (customFieldsList != null) {
                            openFragment(UserCustomFieldsFragment.getInstance(customFieldsList))
                        } else {
                            openMainActivity()
                        }
                    } else {
                        openMainActivity()
                    }
                }

            }

            override fun onError(e: Throwable) {
                mProgressDialog!!.dismiss()
                SweetAlert.createLoginError(this@OnboardingActivity, SweetAlert.Login.USERNAME, "")
            }
        }


    /**
     * Ends the custom-field step: the stored field list is cleared so the profile step won't offer
     * it again, then the main screen opens.
     */
    private fun getCompletedCustomFieldsSubscriber(): Subscriber<Any> = object : Subscriber<Any>() {
        override fun onNext(t: Any?) {

        }

        override fun onCompleted() {
            if (mProgressDialog != null) {
                mProgressDialog!!.dismiss()
            }

            sharedPreferencesCustomFields!!.edit().clear().apply()
            openMainActivity()

        }

        override fun onError(e: Throwable) {
            mProgressDialog!!.dismiss()
            SweetAlert.createLoginError(this@OnboardingActivity, SweetAlert.Login.INTERNET, "")
        }
    }

    /**
     * Runs after the login response has been saved by doOnNext, so onCompleted can read verified
     * and hasUsedSSO from the stored profile; both being 0 sends the user to the details screen.
     */
    private val loginSubscriber: Subscriber<UserLoginResponse>
        get() = object : Subscriber<UserLoginResponse>() {
            override fun onCompleted() {
                if (mProgressDialog != null) {
                    mProgressDialog!!.dismiss()
                }

                val verified = UserManagement.retrieveUserProfile(this@OnboardingActivity).userLoginResponse.verified
                val hasUsedSSO = UserManagement.retrieveUserProfile(this@OnboardingActivity).userLoginResponse.hasUsedSSO
                if (verified == 0 && hasUsedSSO == 0) {
                    openFragment(UserDetailsFragment())
                } else {
                    openMainActivity()
                }

            }

            override fun onError(e: Throwable) {
                mProgressDialog!!.dismiss()
                SweetAlert.createLoginError(this@OnboardingActivity, SweetAlert.Login.USERNAME, "")
            }

            override fun onNext(userLoginResponse: UserLoginResponse) {

            }
        }

    /**
     * After sign-up, an external-link user's custom fields are fetched; a non-empty list is saved
     * as JSON and marks fields as true, for example ["title","region"] gives true. The details
     * screen opens with that flag whether the fetch succeeds or fails, and at once for other
     * users.
     */
    private fun signUpSubscriber(): Subscriber<UserLoginResponse> = object : Subscriber<UserLoginResponse>() {
        override fun onCompleted() {
            if (mProgressDialog != null) {
                mProgressDialog!!.dismiss()
            }
            var fields = false
            if (isFromExternalLinkSignUp) {
                val sharedPreferences = UserManagement.getSharedPreferences(this@OnboardingActivity)
                val domain_id = sharedPreferences.getInt("domain_id", 0)
                val storeCustomFields = BackendManager.getInstance().getExternalCustomFields(domain_id)
                storeCustomFields.enqueue(object : Callback<ArrayList<String>> {
                    override fun onResponse(call: Call<ArrayList<String>>, response: Response<ArrayList<String>>) {
                        if (response.isSuccessful) {
                            val customFieldsList = response.body()
                            if (customFieldsList != null && customFieldsList.size > 0) {
                                fields = true
                                val gson = Gson()
                                val jsonData = gson.toJson(customFieldsList)
                                sharedPreferencesCustomFields!!.edit().putString("external_custom_fields_list", jsonData).apply()
                            }
                        }
                        openFragment(UserDetailsFragment.getInstance(fields))
                    }

                    override fun onFailure(call: Call<ArrayList<String>>, t: Throwable) {
                        openFragment(UserDetailsFragment.getInstance(fields))
                    }
                })
            } else {
                openFragment(UserDetailsFragment.getInstance(fields))
            }
        }

        override fun onError(e: Throwable) {
            mProgressDialog!!.dismiss()
            SweetAlert.createSweetAlert(this@OnboardingActivity, e)
        }

        override fun onNext(userLoginResponse: UserLoginResponse) {

        }
    }

    /**
     * Every screen change replaces the container and adds a back stack entry, which onBackPressed
     * relies on; it is skipped while finishing, and a commit after the state has been saved throws
     * IllegalStateException, which is caught and printed.
     */
    fun openFragment(fragment: Fragment) {
        if (!isFinishing) {
            try {
                supportFragmentManager
                        .beginTransaction()
                        .replace(R.id.container, fragment)
                        .addToBackStack(null)
                        .commit()
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Opens the next activity only when Play Services is available, after starting the push
     * registration service; a saved deep link routes through the splash screen so it can be
     * handled, and this activity then finishes.
     */
    fun openMainActivity() {
        if (checkPlayServices()) {
            val intent = Intent(this@OnboardingActivity, RegistrationIntentService::class.java)
            startService(intent)
            if (sharedPreferences!!.getString("deep_link", null) != null) {
                startActivity(Intent(this@OnboardingActivity, SplashActivity::class.java))
            } else {
                startActivity(Intent(this@OnboardingActivity, MainActivity::class.java))
            }
            finish()
        }
    }

    /**
     * Check the device to make sure it has the Google Play Services APK. If
     * it doesn't, display a dialog that allows users to download the APK from
     * the Google Play Store or enable it in the device's system settings.
     */
    private fun checkPlayServices(): Boolean {
        // Stores the availability result in the user preferences; when the user can resolve the
        // problem a dialog is shown, and dismissing it clears every entry in those preferences,
        // not just this flag.
        val sharedPreferences = UserManagement.getSharedPreferences(this)
        val apiAvailability = GoogleApiAvailability.getInstance()
        val resultCode = apiAvailability.isGooglePlayServicesAvailable(mContext!!)
        if (resultCode != ConnectionResult.SUCCESS) {
            if (apiAvailability.isUserResolvableError(resultCode)) {
                val errorDialog = apiAvailability.getErrorDialog(this, resultCode, PLAY_SERVICES_RESOLUTION_REQUEST)!!
                errorDialog.setOnDismissListener { dialog -> sharedPreferences!!.edit().clear().apply() }
                errorDialog.show()
            }
            sharedPreferences!!.edit().putBoolean("isGooglePlayServicesAvailable", false).apply()
            return false
        } else {
            sharedPreferences!!.edit().putBoolean("isGooglePlayServicesAvailable", true).apply()
            return true
        }
    }

    /**
     * Pausing the passcode manager pairs with its onResume call in pushLoginSF, and the progress
     * dialog is dismissed so it doesn't outlive the visible screen.
     */
    override fun onPause() {
        super.onPause()
        if (passCodeManager != null) {
            passCodeManager!!.onPause(this)
        }
        if (mProgressDialog != null) {
            mProgressDialog!!.dismiss()
        }
    }

    /**
     * Unregisters the receivers registered in pushLoginSF and unsubscribes every bound request
     * before the activity goes away.
     */
    override fun onDestroy() {
        if (userSwitchReceiver != null)
            unregisterReceiver(userSwitchReceiver)
        if (logoutCompleteReceiver != null)
            unregisterReceiver(logoutCompleteReceiver)
        mCompositeSubscription.unsubscribe()

        stopPictureChaging()
        super.onDestroy()
    }

    /**
     * Stop switching login backgrounds
     */
    private fun stopPictureChaging() {
        // Restores the default background, centre-cropped, before cancelling the rotation task,
        // then clears the reference so a second call does nothing.
        if (mScheduledFuture != null) {
            ImageLoader.getInstance().load(R.drawable.onboarding_background_new)
                    .placeholder(loginBackground.context?.resources!!.getDrawable(R.drawable.onboarding_background_new, null))
                    .fit()
                    .centerCrop()
                    .into(findViewById<View>(R.id.login_background) as ImageView)
            mScheduledFuture!!.cancel(true)
            mScheduledFuture = null
        }
        if (mScheduledExecutorService != null) {
            mScheduledExecutorService!!.shutdownNow()
            mScheduledExecutorService = null
        }
    }

    companion object {

        private val PLAY_SERVICES_RESOLUTION_REQUEST = 9000
        /**
         * Kept in the companion so it survives while the user is away at Salesforce single sign-on
         * and is seen by the next onResume.
         */
        var F_BACK_FROM_SF_SSO = false//Boolean determine the back from SF_SSO login
        /**
         * Shared by all instances; set whenever a domain theme is stored and read when tinting the
         * email screen after single sign-on.
         */
        internal var themeColor = ""
    }

    // Inner classes
    private inner class ActivityUserSwitchReceiver : UserSwitchReceiver() {
        /**
         * Registered so the activity receives the Salesforce user-switch broadcast; the handler
         * does nothing.
         */
        override fun onUserSwitch() {}
    }

    private inner class ActivityLogoutCompleteReceiver : LogoutCompleteReceiver() {
        /**
         * Registered for the logout-complete broadcast; the handler does nothing.
         */
        override fun onLogoutComplete() {}
    }
}
