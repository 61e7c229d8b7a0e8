/*
 * Launch screen that decides where the app opens. It first asks Google Play for an immediate
 * in-app update and, when none is started, waits 500 ms and routes by the saved login state and
 * any deep link. A deep link comes either from a link saved in the "DeepLink" preferences by an
 * earlier launch or from Firebase Dynamic Links, and is held in the deepLink field that startMain
 * later reads. Links carrying a salt are resolved through a backend user lookup in handleDeepLink,
 * while external-link tokens go through the view model, whose LiveData results all arrive at the
 * single changeObserver. Each navigation either goes through startNextScreen, which clears the
 * task, or calls startActivity followed by finish.
 */
package com.ralnevan.acto.ui.main;

import static com.google.android.play.core.install.model.ActivityResult.RESULT_IN_APP_UPDATE_FAILED;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.ButterKnife;

import com.ralnevan.acto.R;
import com.ralnevan.acto.application.ActoApplication;
import com.ralnevan.acto.constants.GlobalConstants;
import com.ralnevan.acto.constants.UserManagement;
import com.ralnevan.acto.data.api.BackendManager;
import com.ralnevan.acto.data.models.Events_Helper;
import com.ralnevan.acto.data.models.ExternalLink;
import com.ralnevan.acto.data.models.User;
import com.ralnevan.acto.data.models.UserDevice;
import com.ralnevan.acto.data.models.UserNotification;
import com.ralnevan.acto.repository.CustomHomeViewRepo;
import com.ralnevan.acto.ui.login.OnboardingActivity;
import com.ralnevan.acto.util.view.SweetAlert;
import com.ralnevan.acto.viewmodel.CustomHomeViewModel;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.Task;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.salesforce.androidsdk.app.SalesforceSDKManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Entry activity that sets up window and notification channels, captures the incoming deep link,
 * then hands control to the update check and, from there, to the routing in startMain and
 * handleDeepLink.
 */
public class SplashActivity extends AppCompatActivity {

    /**
     * Request code passed to the Play update flow and matched again in onActivityResult to tell
     * the update result apart from other results.
     */
    int REQUEST_CODE_UPDATE = 1200;
    /**
     * Deep link for this launch, set by the dynamic-link success listener and read by startMain
     * when its delayed task runs; null means a plain launch.
     */
    private Uri deepLink;
    private static String EXTERNAL_SIGNUP = "external-signup";
    private static String ON_SUCCESS = "onSuccess";
    private static String ON_FAILURE = "onFailure";
    private boolean updateInProgress;
    /**
     * Set to true only when a logged-out user opens an external sign-up link, and then persisted
     * under "isFromExternalLinkSignUp" for the onboarding flow to read.
     */
    private boolean isFromExternalLinkSignUp = false;
    private CustomHomeViewModel viewModel;
    /**
     * Copy of the "login_status" preference read in startMain; 0 (also the default when the key is
     * missing) means no user is logged in.
     */
    private int login_status;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Forces light mode; setDefaultNightMode applies to every AppCompat activity in the
        // process, not only this one.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        Window window = this.getWindow();
        // The status bar colour set on the next line only takes effect while the window draws the
        // system bar backgrounds, hence this flag first.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.WHITE);

        // On Android O and later this creates the default channel and the next call creates the
        // audio channel; both methods do nothing that needs a channel before O.
        createNotificationChannel();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannel();
        }
        ButterKnife.bind(this);

        Runtime.getRuntime().runFinalization();
        Runtime.getRuntime().gc();

        // The view model is scoped to this activity, so the LiveData observed through
        // changeObserver stops delivering once the activity is destroyed.
        viewModel = new ViewModelProvider(this).get(CustomHomeViewModel.class);

        // The listener is attached with this activity, so it is removed when the activity stops;
        // its result only matters if it sets deepLink before startMain's delayed task runs.
        FirebaseDynamicLinks.getInstance()
                .getDynamicLink(getIntent())
                .addOnSuccessListener(this, (data) -> {
                    // A link saved in the "DeepLink" preferences by an earlier launch takes
                    // priority over the link Firebase delivers now.
                    deepLink = null;
                    SharedPreferences sharedPref  = getApplicationContext().getSharedPreferences("DeepLink", Context.MODE_PRIVATE);
                    String uri = sharedPref.getString("deep_link",null);
                    if (uri!=null){
                        deepLink = Uri.parse(uri);
                        // The saved link is cleared as soon as it is read, so a replayed link is
                        // used once and not again on the following launch.
                        sharedPref.edit().clear().apply();
                        String deepLinkStr  = deepLink.toString();
                        String domainName = deepLinkStr.substring(deepLinkStr.indexOf(":") + 3,deepLinkStr.indexOf(".vendor"));
                        UserManagement.INSTANCE.getDomainSharedPreferences(this).edit().putString("domain_name", domainName).apply();
                        Log.e(ON_SUCCESS, domainName);
                    } else if (data != null) {
                        // Only reached when nothing was saved; a null result from Firebase leaves
                        // deepLink null and startMain treats the launch as a plain start.
                        deepLink = data.getLink();
                        String deepLinkStr  = deepLink.toString();
                        String domainName = deepLinkStr.substring(deepLinkStr.indexOf(":") + 3,deepLinkStr.indexOf(".vendor"));
                        UserManagement.INSTANCE.getDomainSharedPreferences(this).edit().putString("domain_name", domainName).apply();
                        Log.e(ON_SUCCESS, domainName);
                    }
                })
                .addOnFailureListener(this, e -> Log.w(ON_FAILURE, e));
        // Routing starts only from the update check's callbacks or from onActivityResult, never
        // directly from onCreate.
        checkUpdates();
    }



    /**
     * Opens MainActivity on the action-pack screen, passing the pack id and the notification's own
     * id as the download id.
     */
    private void navigateToActionPack(UserNotification userNotification) {
        Bundle bundle = new Bundle();
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        bundle.putInt("notificationTypeID", GlobalConstants.DEPLOY_NOTIFICATION);
        bundle.putInt("action_pack_id", userNotification.getActionPackID());
        bundle.putInt("userActionPackDownloadID", userNotification.getId());
        startNextScreen(intent, bundle);
    }

    /**
     * Shows an error dialog whose only button continues to MainActivity and closes the splash, so
     * a failed link still lands the user in the app.
     */
    private void showExternalLinkError(String message) {
        SweetAlert.createSweetWarningMessage(this, getString(R.string.user_error), message)
                .setConfirmText(getString(R.string.ok))
                .setConfirmClickListener(sweetAlertDialog -> {
                    sweetAlertDialog.dismiss();
                    startActivity(new Intent(this, MainActivity.class));
                    finish();
                })
                .show();
    }

    /**
     * Maps an external link to a MainActivity screen by module id and entity type; for resource
     * and action-pack entities it fetches data first, and the same changeObserver then finishes
     * the navigation. Any module id other than 1, 2 or 3 starts no screen.
     */
    private void navigateToNextScreen(ExternalLink extrenalLink) {
        Bundle bundle = new Bundle();
        Intent intent = new Intent(this, MainActivity.class);
        if (extrenalLink.getModuleId() == 1) {
            // A missing entity type is handled like "collection", which is why the next branch can
            // call equals on getEntityType without a null check.
            if ("collection".equals(extrenalLink.getEntityType()) || extrenalLink.getEntityType() == null) {
                // Refreshes collections before opening the collection screen for the entity id.
                BackendManager.getInstance().fetchAllCollectionsAndResources();
                bundle.putInt("notificationTypeID", GlobalConstants.COLLECTION_DEPLOY_NOTIFICATION);
                bundle.putInt("collection_id", extrenalLink.getEntityId());
                startNextScreen(intent, bundle);
            } else if (extrenalLink.getEntityType().equals("action_content_template")) {
                // The resource result returns through changeObserver, which opens MainActivity
                // with the resource as a parcelable and type 1.
                viewModel.getResourceLiveData(extrenalLink.getEntityId()).observe(this, changeObserver);
            } else {
                bundle.putInt("notificationTypeID", GlobalConstants.COLLECTION_RESOURCES_HOME);
                startNextScreen(intent, bundle);
            }
        } else if (extrenalLink.getModuleId() == 2) {
            // Each entity-specific branch needs a non-zero entity id; a zero id or an unknown type
            // falls through to the training home screen.
            if (extrenalLink.getEntityId() != 0 && "category".equals(extrenalLink.getEntityType())) {
                bundle.putInt("notificationTypeID", GlobalConstants.CATEGORY_NOTIFICATION);
                bundle.putInt("category_id", extrenalLink.getEntityId());
                startNextScreen(intent, bundle);
            } else if (extrenalLink.getEntityId() != 0 && "action_pack".equals(extrenalLink.getEntityType())) {
                // The action pack id is sent as a string; the result comes back through
                // changeObserver as a user notification and goes to navigateToActionPack.
                viewModel.getActionPackLiveData(String.valueOf(extrenalLink.getEntityId())).observe(this, changeObserver);
            } else if (extrenalLink.getEntityId() != 0 && "vilt_session".equals(extrenalLink.getEntityType())) {
                bundle.putInt("notificationTypeID", GlobalConstants.VILT_SESSION_NOTIFICATION);
                bundle.putInt("vilt_session_id", extrenalLink.getEntityId());
                startNextScreen(intent, bundle);
            } else {
                bundle.putInt("notificationTypeID", GlobalConstants.TRAINING_HOME);
                startNextScreen(intent, bundle);
            }
        } else if (extrenalLink.getModuleId() == 3) {
            // Events are refreshed whether or not a specific event id is given; id 0 opens the
            // event home instead of one event.
            Events_Helper.fetchAllEvents();
            if (extrenalLink.getEntityId() != 0) {
                bundle.putInt("notificationTypeID", GlobalConstants.EVENT_NOTIFICATION);
                bundle.putInt("event_id", extrenalLink.getEntityId());
            } else {
                bundle.putInt("notificationTypeID", GlobalConstants.EVENT_HOME);
            }
            startNextScreen(intent, bundle);
        }
    }

    /**
     * Routing runs 500 ms later on the main looper, and deepLink is read only then. With a login,
     * a link goes to handleDeepLink with the saved API URL; without one, the link is saved for
     * replay and either resolved by salt or passed to onboarding.
     */
    private void startMain() {
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            SharedPreferences pref = UserManagement.getSharedPreferences(this);

            login_status = pref.getInt("login_status", 0);
            // Any non-zero login status counts as logged in here, while handleDeepLink's callback
            // checks for exactly 1.
            if (login_status != 0) {
                if (deepLink != null) {
                    // An empty string is passed when no login API URL was saved.
                    String login_api_url = pref.getString("login_api_url", "");
                    handleDeepLink(pref, login_status, deepLink, login_api_url);
                } else {
                    startActivity(new Intent(this, MainActivity.class));
                    finish();
                }
            } else {
                if (deepLink != null) {
                    SharedPreferences sharedPref  = getApplicationContext().getSharedPreferences("DeepLink", Context.MODE_PRIVATE);
                    // Saving the link lets onCreate replay it on the next launch, after onboarding
                    // or login has finished.
                    sharedPref.edit().putString("deep_link", deepLink.toString()).apply();
                    String salt = deepLink.getQueryParameter("salt");
                    if (salt != null) {
                        // Password-recovery links are dropped from storage at once so they are not
                        // replayed after the reset.
                        if (deepLink.getEncodedPath().contains("site/passwordrecovery")) {
                            sharedPref.edit().clear().apply();
                        }

                        // A fixed base URL is used because no login API URL is saved while logged
                        // out.
                        handleDeepLink(pref, login_status, deepLink, "https://api.vendor.example/");
                    } else {
                        Intent intent = new Intent(this, OnboardingActivity.class);

                        // External sign-up links store their role token, token and a flag in the
                        // "DeepLink" preferences for onboarding; a missing query parameter stores
                        // null.
                        if (deepLink.toString().contains(EXTERNAL_SIGNUP)) {
                            String roleToken = deepLink.getQueryParameter("role_token");
                            String token = deepLink.getQueryParameter("token");
                            sharedPref.edit().putString("roleToken", roleToken).apply();
                            sharedPref.edit().putString("token", token).apply();
                            isFromExternalLinkSignUp = true;
                            sharedPref.edit().putBoolean("isFromExternalLinkSignUp", isFromExternalLinkSignUp).apply();
                        }

                        // The domain is the host up to its first dot, so "acme.vendor.example"
                        // gives "acme"; the host must contain a dot.
                        String domainName = deepLink.getHost().substring(0, deepLink.getHost().indexOf('.'));
                        sharedPref.edit().putString("Domain", domainName).apply();
                        startActivity(intent);
                        finish();
                    }
                } else {
                    startActivity(new Intent(this, OnboardingActivity.class));
                    finish();
                }
            }
        }, 500);
    }

    /**
     * Routes a deep link to the matching screen, looking up the user by the link's salt when present.
     * Returns true when the salt lookup was started.
     */
    private boolean handleDeepLink(SharedPreferences pref, int loginStatus, Uri appLinkData, String loginAPIUrl) {
        if (appLinkData == null) return false;
            ((ActoApplication) getApplication()).setupDomain(loginAPIUrl);
            if ((appLinkData != null && appLinkData.getEncodedPath().contains("external-link/navigate")) || appLinkData.getEncodedPath().contains(EXTERNAL_SIGNUP)) {
                String token = appLinkData.getQueryParameter("token");
                if (token != null) {
                    // Nothing happens when the token query parameter is absent, so the splash
                    // screen stays up.
                    viewModel.getExternalLiveData(token).observe(SplashActivity.this, changeObserver);
                }
            } else {
                String salt = appLinkData.getQueryParameter("salt");

                if (salt != null) {
                    Call<User> userDetailsBySalt = BackendManager.getInstance().getUserDetailsBySalt(salt);
                    // Domain is taken from the host up to its first dot and is compared later with
                    // the saved domain name.
                    String domainName = appLinkData.getHost().substring(0, appLinkData.getHost().indexOf('.'));

                    userDetailsBySalt.enqueue(new Callback<User>() {
                        @Override
                        public void onResponse(Call<User> call, Response<User> response) {
                            if (response != null) {
                                try {
                                    // An HTTP 422 retries the whole lookup once against the
                                    // alternate base URL with the deepLink field; the equality
                                    // check on loginAPIUrl stops a second retry.
                                    if (response.code() == 422 && !"https://demoapi.vendor.example/".equals(loginAPIUrl)) {
                                        handleDeepLink(pref, loginStatus, deepLink, "https://demoapi.vendor.example/");
                                    } else {
                                        String email = "";

                                        if (appLinkData != null && appLinkData.getEncodedPath().contains("site/passwordrecovery")) {
                                            User currentUser = response.body();
                                            // A recovery link with reset=1 opens onboarding in
                                            // reset mode with the domain and the looked-up email,
                                            // falling back to an empty email when the body is
                                            // null, and returns before any login checks.
                                            if (appLinkData.getQueryParameter("reset") != null && Integer.parseInt(appLinkData.getQueryParameter("reset")) == 1) {
                                                Intent intent = new Intent(SplashActivity.this, OnboardingActivity.class);
                                                Bundle bundle = new Bundle();
                                                bundle.putString("Domain", domainName);
                                                bundle.putString("user_email", currentUser != null ? currentUser.getEmail() : email);
                                                bundle.putBoolean("user_reset", true);
                                                startNextScreen(intent, bundle);
                                                return;
                                            }
                                        }

                                        // Only status 1 gets in-app routing; any other status goes
                                        // to onboarding with the domain and email below.
                                        if (loginStatus == 1) {
                                            String savedDomainName = UserManagement.getSharedPreferences(SplashActivity.this).getString("domain_name", "");
                                            // The link must belong to the logged-in user on the
                                            // same domain: the domain check ignores case, and the
                                            // user ids are compared as primitives. A null body
                                            // throws here and is caught below, which sends the
                                            // user to onboarding.
                                            if (savedDomainName.equalsIgnoreCase(domainName) && response.body().getUserID() == UserManagement.getUserID(getApplicationContext())) {
                                                // The path checks that follow are separate ifs, not
                                                // else-ifs, so a link that matches more than one of
                                                // them starts more than one navigation.
                                                if (appLinkData != null && appLinkData.getEncodedPath().contains("site/passwordrecovery")) {
                                                    appLinkData.getHost().substring(0, appLinkData.getHost().indexOf('.'));
                                                    Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                                                    startActivity(intent);
                                                    finish();
                                                }

                                                if (appLinkData != null && appLinkData.getEncodedPath().equalsIgnoreCase("/site/index")) {
                                                    appLinkData.getHost().substring(0, appLinkData.getHost().indexOf('.'));
                                                    Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                                                    startActivity(intent);
                                                    finish();
                                                }

                                                // Notification links look up the notification
                                                // details first; navigation happens after that
                                                // second call returns.
                                                if (appLinkData != null && appLinkData.getQueryParameter("notification_id") != null) {
                                                    BackendManager.getInstance().getNotificationDetails(appLinkData.getQueryParameter("notification_id")).enqueue(new Callback<UserNotification>() {
                                                        @Override
                                                        public void onResponse(Call<UserNotification> call, Response<UserNotification> response) {
                                                            Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                                                            Bundle bundle = new Bundle();
                                                            // The finally block opens MainActivity even when the
                                                            // body is null or an id does not parse; in that case
                                                            // the bundle holds only the fields put before the
                                                            // exception.
                                                            try {
                                                                bundle.putInt("notificationTypeID", response.body().getNotificationTypeID());
                                                                bundle.putInt("user_notification_status_id", response.body().getId());
                                                                bundle.putInt("notification_id", response.body().getNotificationID());

                                                                if (appLinkData.getQueryParameter("user_id") != null)
                                                                    bundle.putInt("user_id", Integer.parseInt(appLinkData.getQueryParameter("user_id")));

                                                                intent.putExtras(bundle);
                                                            } catch (Exception e) {

                                                            } finally {
                                                                startNextScreen(intent, bundle);
                                                            }
                                                        }

                                                        @Override
                                                        public void onFailure(Call<UserNotification> call, Throwable t) {
                                                            // A network failure still opens MainActivity, with
                                                            // no extras.
                                                            startNextScreen(new Intent(SplashActivity.this, MainActivity.class), new Bundle());
                                                        }
                                                    });
                                                }

                                                if (appLinkData != null && appLinkData.getEncodedPath().contains("action/detail")) {
                                                    BackendManager.getInstance().getActionPackDetails(appLinkData.getQueryParameter("action_pack_id")).enqueue(new Callback<UserNotification>() {
                                                        @Override
                                                        public void onResponse(Call<UserNotification> call, Response<UserNotification> response) {
                                                            Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                                                            Bundle bundle = new Bundle();
                                                            try {
                                                                // A non-empty server message is shown as a toast
                                                                // before the action-pack screen opens.
                                                                String message = response.body().getMessage();

                                                                if (message != null && !message.isEmpty()) {
                                                                    Toast.makeText(SplashActivity.this, message, Toast.LENGTH_LONG).show();
                                                                }

                                                                bundle.putInt("notificationTypeID", GlobalConstants.DEPLOY_NOTIFICATION);
                                                                bundle.putInt("action_pack_id", response.body().getActionPackID());
                                                                bundle.putInt("userActionPackDownloadID", response.body().getId());
                                                                intent.putExtras(bundle);
                                                            } catch (Exception e) {

                                                            } finally {
                                                                // As with notifications, navigation runs in finally,
                                                                // so a missing body still opens MainActivity.
                                                                startNextScreen(intent, bundle);
                                                            }
                                                        }

                                                        @Override
                                                        public void onFailure(Call<UserNotification> call, Throwable t) {
                                                            startNextScreen(new Intent(SplashActivity.this, MainActivity.class), new Bundle());
                                                        }
                                                    });
                                                }

                                                if (appLinkData != null && appLinkData.getEncodedPath().contains("event/my-event-view")) {
                                                    Bundle bundle = new Bundle();
                                                    bundle.putInt("notificationTypeID", GlobalConstants.EVENT_DEPLOY_NOTIFICATION);
                                                    // The id query parameter must be an integer; a
                                                    // missing or non-numeric value throws and is caught
                                                    // by the outer handler, which goes to onboarding.
                                                    bundle.putInt("event_id", Integer.parseInt(appLinkData.getQueryParameter("id")));
                                                    Events_Helper.fetchAllEvents();
                                                    Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                                                    startNextScreen(intent, bundle);
                                                }

                                                if (appLinkData != null && appLinkData.getEncodedPath().contains("user-action-content-bookmark")) {
                                                    Bundle bundle = new Bundle();
                                                    bundle.putInt("notificationTypeID", GlobalConstants.COLLECTION_DEPLOY_NOTIFICATION);
                                                    // The collection id must parse as an integer, and
                                                    // collections are refreshed before the collection
                                                    // screen opens.
                                                    bundle.putInt("collection_id", Integer.parseInt(appLinkData.getQueryParameter("collection_id")));
                                                    BackendManager.getInstance().fetchAllCollectionsAndResources();
                                                    Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                                                    startNextScreen(intent, bundle);
                                                }

                                                if (appLinkData != null && appLinkData.getEncodedPath().contains("user/myactionpacks")) {
                                                    Bundle bundle = new Bundle();
                                                    bundle.putInt("notificationTypeID", GlobalConstants.CATEGORY_NOTIFICATION);
                                                    // The category id must parse as an integer or the
                                                    // outer catch sends the user to onboarding.
                                                    bundle.putInt("category_id", Integer.parseInt(appLinkData.getQueryParameter("category_id")));
                                                    new MainActivity().refreshActionPacks(BackendManager.getInstance().openDatabase());
                                                    Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                                                    startNextScreen(intent, bundle);
                                                }

                                                if (appLinkData != null && appLinkData.getEncodedPath().contains("vilt-session")) {
                                                    Bundle bundle = new Bundle();
                                                    bundle.putInt("notificationTypeID", GlobalConstants.VILT_SESSION_NOTIFICATION);
                                                    bundle.putInt("vilt_session_id", Integer.parseInt(appLinkData.getQueryParameter("id")));
                                                    Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                                                    startNextScreen(intent, bundle);
                                                }
                                            } else {
                                                // When the link belongs to another domain or user, a
                                                // dialog lets the user cancel to MainActivity or
                                                // continue, which saves the link for replay and logs
                                                // out.
                                                SweetAlert.createInfoMessage(SplashActivity.this, getString(R.string.user_error), getString(R.string.domain_enter_warning), R.drawable.svg_info)
                                                        .setCancelText(getResources().getString(R.string.cancel))
                                                        .setCancelClickListener(sweetAlertDialog -> {
                                                            sweetAlertDialog.dismiss();
                                                            startActivity(new Intent(SplashActivity.this, MainActivity.class));
                                                            finish();
                                                        })
                                                        .setConfirmText(getResources().getString(R.string.continues))
                                                        .setConfirmClickListener(sweetAlertDialog -> {
                                                            sweetAlertDialog.dismiss();
                                                            // The link is saved before logout, so onCreate picks
                                                            // it up again on the next launch and routes it for
                                                            // the new session.
                                                            getApplicationContext().getSharedPreferences("DeepLink", Context.MODE_PRIVATE).edit().putString("deep_link", appLinkData.toString()).apply();
                                                            String userEmail = response.body() != null ? response.body().getEmail() : "";
                                                            logOutUser(savedDomainName, userEmail);
                                                        }).show();
                                            }
                                        } else {
                                            // Not logged in as status 1: onboarding opens with the
                                            // link's domain and the looked-up email, or an empty
                                            // email when the body is null.
                                            String domainName = appLinkData.getHost().substring(0, appLinkData.getHost().indexOf('.'));
                                            Intent intent = new Intent(SplashActivity.this, OnboardingActivity.class);
                                            Bundle bundle = new Bundle();
                                            bundle.putString("Domain", domainName);
                                            bundle.putString("user_email", response.body() != null ? response.body().getEmail() : email);
                                            startNextScreen(intent, bundle);
                                        }
                                    }
                                } catch (Exception e) {
                                    // Any exception while handling the response, such as a missing
                                    // body or an unparsable id, falls back to onboarding with no
                                    // extras.
                                    startNextScreen(new Intent(SplashActivity.this, OnboardingActivity.class), new Bundle());
                                }
                            } else {
                                // A null response also falls back to onboarding.
                                startNextScreen(new Intent(SplashActivity.this, OnboardingActivity.class), new Bundle());
                            }
                        }

                        @Override
                        public void onFailure(Call<User> call, Throwable t) {
                            Log.e("API", "onFailure");
                            startNextScreen(new Intent(SplashActivity.this, OnboardingActivity.class), new Bundle());
                        }
                    });
                    // Returned as soon as the lookup is queued, before any callback runs.
                    return true;
                }

                return false;
            }

        return false;
    }

    /**
     * Every screen reached through here replaces the whole task and closes the splash, so Back
     * does not return to it.
     */
    private void startNextScreen(Intent intent, Bundle bundle) {
        intent.putExtras(bundle);
        // CLEAR_TASK only takes effect together with NEW_TASK, which is why both flags are set.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * Only an immediate update, or one already started by the developer, takes over the launch; in
     * every other case, including a failed info request, routing continues with startMain.
     */
    private void checkUpdates() {
        AppUpdateManager appUpdateManager = AppUpdateManagerFactory.create(this);
        Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();

        appUpdateInfoTask.addOnSuccessListener(result -> {
            if ((result.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && result.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE))
                    || result.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                try {
                    // When the flow starts, startMain is left to onActivityResult.
                    appUpdateManager.startUpdateFlowForResult(result, AppUpdateType.IMMEDIATE, this, REQUEST_CODE_UPDATE);
                } catch (IntentSender.SendIntentException e) {
                    e.printStackTrace();
                }
            } else {
                startMain();
            }
        });

        appUpdateInfoTask.addOnFailureListener(e -> {
            e.printStackTrace();
            startMain();
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful update continues to startMain; a cancelled or failed update is logged
        // and no routing starts.
        if (requestCode == REQUEST_CODE_UPDATE) {
            switch (resultCode) {
                case RESULT_OK:
                    Log.d("non_viewed_messages", "Update flow success! ");
                    startMain();
                    break;
                case RESULT_CANCELED:
                    Log.d("non_viewed_messages", "Update flow canceled! ");
                    break;
                case RESULT_IN_APP_UPDATE_FAILED:
                    Log.d("non_viewed_messages", "Update flow failed! ");
                    break;
            }
        }
    }

    /**
     * When the device is recorded as having Play services, the device token is patched first, with
     * the network call on the io scheduler and the result on the main thread. logout runs only
     * when the call completes; an error shows an alert and the user stays logged in.
     */
    public void logOutUser(String domainName, String email) {
        if (UserManagement.getSharedPreferences(SplashActivity.this).getBoolean("isGooglePlayServicesAvailable", false)) {
            // A missing device id is sent as 0.
            BackendManager.getInstance().patchUserDeviceToken(UserManagement.getSharedPreferences(SplashActivity.this).getInt("device_id", 0))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<UserDevice>() {
                        @Override
                        public void onCompleted() {
                            logout(domainName, email);
                        }

                        @Override
                        public void onError(Throwable e) {
                            SweetAlert.createSweetAlert(SplashActivity.this, e);
                        }

                        @Override
                        public void onNext(UserDevice userDevice) {

                        }
                    });
        } else {
            logout(domainName, email);
        }
    }

    /**
     * Signs out of Salesforce, clears the user preferences and then writes the domain back, so
     * onboarding can offer the same domain. Writing the domain before the clear would lose it.
     */
    private void logout(String domainName, String email) {
        SalesforceSDKManager.getInstance().logout(SplashActivity.this);
        UserManagement.getSharedPreferences(SplashActivity.this).edit().clear().apply();
        UserManagement.logOutUser(SplashActivity.this);
        UserManagement.getSharedPreferences(SplashActivity.this).edit().putString("domain_name", domainName).apply();
        Intent intent = new Intent(SplashActivity.this, OnboardingActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("Domain", domainName);
        bundle.putString("user_email", email);
        startNextScreen(intent, bundle);
    }

    /**
     * Creates the default channel from string resources with default importance; creating a
     * channel whose id already exists does not add a second one.
     */
    private void createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = getString(R.string.channel_name);
            String description = getString(R.string.channel_description);
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel(getString(R.string.channel_id), name, importance);
            channel.setDescription(description);

            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);

            CharSequence nameAudio = getString(R.string.channel_name_audio);
            String descriptionAudio = getString(R.string.channel_audio_description);
        }
    }

    /**
     * Creates the low-importance audio channel only when no channel with that id exists yet, so
     * its settings are applied only on first creation.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void createChannel() {
        NotificationManager nm = getSystemService(NotificationManager.class);
        NotificationChannel channel = nm.getNotificationChannel(getString(R.string.channel_audio_id));

        if (channel == null) {
            // Low importance means the channel makes no sound, although lights and vibration are
            // still enabled below.
            channel = new NotificationChannel(getString(R.string.channel_audio_id), "MediaSession", NotificationManager.IMPORTANCE_LOW);
            // Configure the notification channel.
            channel.setDescription("MediaSession and MediaPlayer");
            channel.enableLights(true);
            channel.setLightColor(Color.RED);
            channel.setShowBadge(false);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            channel.enableVibration(true);
            channel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            nm.createNotificationChannel(channel);
        }
    }

    /**
     * Shared by all three LiveData sources, including the external link whose handling can observe
     * again. It checks the fields in order: user notification, collection resource, then external
     * link, so the first non-null one wins. A non-null error always shows the error dialog
     * instead.
     */
    private Observer<CustomHomeViewRepo> changeObserver = repo -> {
        if (repo.getError() == null) {
            if (repo.getUserNotification() != null) {
                // A user notification with a null body is ignored and no screen is started.
                if (repo.getUserNotification().body() != null) {
                    navigateToActionPack(repo.getUserNotification().body());
                }
            }
            else if (repo.getCollectionResource() != null) {
                Intent intent = new Intent(this, MainActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("collection_res", repo.getCollectionResource());
                // Type 1 goes with the collection resource parcelable for MainActivity to read.
                bundle.putInt("type", 1);
                startNextScreen(intent, bundle);
            } else if (repo.getExternalLink() != null) {
                navigateToNextScreen(repo.getExternalLink());
            }
        } else
            showExternalLinkError(repo.getError().getMessage());
    };
}
