/*
 * Gathers the settings screens' calls to the shared BackendManager and turns each answer into a
 * listener callback or LiveData. Two styles are mixed: Rx requests, mostly observed on the main
 * thread, and Retrofit calls that use enqueue callbacks. Leaderboard and signature results go into
 * LiveData held by this model, so observers see the latest value. User and help-center lookups
 * return a new LiveData on each call. Logging out chains a device-token request into a local
 * sign-out that clears preferences except the domain.
 */
package com.ralnevan.acto.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.JsonObject;
import com.ralnevan.acto.R;
import com.ralnevan.acto.application.ActoApplication;
import com.ralnevan.acto.constants.UserManagement;
import com.ralnevan.acto.data.api.BackendManager;
import com.ralnevan.acto.data.models.ActionContent_Helper;
import com.ralnevan.acto.data.models.CollectionResource_Helper;
import com.ralnevan.acto.data.models.Collection_Helper;
import com.ralnevan.acto.data.models.Folder_Helper;
import com.ralnevan.acto.data.models.LeaderBoardDetails;
import com.ralnevan.acto.data.models.User;
import com.ralnevan.acto.data.models.UserProfile;
import com.ralnevan.acto.data.models.ZendeskUserBaseObject;
import com.ralnevan.acto.data.models.ZendeskUserUpdateBaseObject;
import com.ralnevan.acto.ui.login.OnboardingActivity;
import com.ralnevan.acto.ui.setting.SettingsInterface;
import com.ralnevan.acto.util.apppbindsupport.AppObservableSupport;
import com.ralnevan.acto.util.offline.FileUtil;
import com.ralnevan.acto.util.view.SweetAlert;
import com.salesforce.androidsdk.app.SalesforceSDKManager;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;
import rx.android.schedulers.AndroidSchedulers;

/**
 * The settings screens' requests: profile names, picture and password, e-mail signature,
 * leaderboard, language, notification opt-ins, the help center's Zendesk user, clearing the
 * downloaded files and logging out. Written in Java because its callers read the leaderboard both
 * as getLeaderBoardLiveData() and as the property leaderBoardLiveData.
 */
public class SettingsViewModel extends ViewModel {

    /**
     * Filled by getLeaderBoardApi and exposed read-only through getLeaderBoardLiveData.
     */
    private final MutableLiveData<List<LeaderBoardDetails>> leaderBoardLiveData = new MutableLiveData<>();
    /**
     * Held by the ViewModel across configuration changes, so a recreated screen can read the last
     * signature without a new request.
     */
    private final MutableLiveData<String> emailSignatureLiveData = new MutableLiveData<>();

    public LiveData<List<LeaderBoardDetails>> getLeaderBoardLiveData() {
        return leaderBoardLiveData;
    }

    /** The domain's leaderboard, delivered through getLeaderBoardLiveData while the activity lives. */
    public void getLeaderBoardApi(Activity activity, SettingsInterface listener) {
        // Errors go to the listener and leave the last list in place.
        AppObservableSupport.bindActivity(activity, BackendManager.getInstance().getLeaderBoardDetails())
                .subscribe(leaderBoardLiveData::setValue, listener::onResponseFailure);
    }

    /** Sends the names (the full name is both joined by a space); the stored profile follows the answer. */
    public void updateUserDetails(int userId, String firstName, String lastName, SettingsInterface listener,
                                  SettingsInterface.ProfileInterface profileInterface) {
        // An empty last name still adds the space: "Ann" and "" send "Ann ".
        BackendManager.getInstance().patchProfile(userId, firstName, lastName, firstName + " " + lastName)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(profile -> {
                    // The profile is stored before the screen is told, so its refresh reads the
                    // new names.
                    saveProfile(profile);
                    profileInterface.showUserDetailUpdate();
                }, listener::onResponseFailure);
    }

    public void editUserDetails(int userId, String firstName, String lastName, SettingsInterface.EditProfile listener) {
        // Sends the same request as updateUserDetails, but reports to the edit screen's single
        // listener.
        BackendManager.getInstance().patchProfile(userId, firstName, lastName, firstName + " " + lastName)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(profile -> {
                    saveProfile(profile);
                    listener.showUserDetailUpdate();
                }, listener::onResponseFailure);
    }

    public void updateUserProfilePicture(MultipartBody.Part picture, SettingsInterface listener,
                                         SettingsInterface.ProfileInterface profileInterface) {
        BackendManager.getInstance().postProfilePicture(picture)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(user -> {
                    // The stored picture URL changes only when the answer carries one.
                    savePictureUrl(user);
                    profileInterface.showUserDetailUpdate();
                }, listener::onResponseFailure);
    }

    public void editUserProfilePicture(MultipartBody.Part picture, SettingsInterface.EditProfile listener) {
        // Sends the same upload as updateUserProfilePicture, for the edit screen.
        BackendManager.getInstance().postProfilePicture(picture)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(user -> {
                    savePictureUrl(user);
                    listener.showUserDetailUpdate();
                }, listener::onResponseFailure);
    }

    /** A matching current password goes on to updatePassword; any other answer is refused. */
    public void verifyUserCurrentPassword(SettingsInterface listener, SettingsInterface.ProfileInterface profileInterface,
                                          String currentPassword, String newPassword, String confirmPassword) {
        // Only the current password is sent; the new ones are held for the updatePassword
        // callback.
        BackendManager.getInstance().verifyUserCurrentPassword(currentPassword).enqueue(new Callback<Map<String, String>>() {
            @Override
            public void onResponse(@NonNull Call<Map<String, String>> call, @NonNull Response<Map<String, String>> response) {
                // Only the string "1" under "verified" passes. A missing body, an absent key or an
                // HTTP error counts as a wrong password, and only a call failure goes to
                // onResponseFailure.
                if (response.isSuccessful() && response.body() != null && "1".equals(response.body().get("verified"))) {
                    profileInterface.updatePassword(newPassword, confirmPassword);
                } else {
                    profileInterface.showCurrentPasswordError();
                }
            }

            @Override
            public void onFailure(@NonNull Call<Map<String, String>> call, @NonNull Throwable t) {
                listener.onResponseFailure(t);
            }
        });
    }

    public void updateUserPassword(String fullName, String newPassword, String confirmPassword, SettingsInterface listener,
                                   SettingsInterface.ProfileInterface profileInterface) {
        // Both new passwords are sent as given; this method does not compare them.
        BackendManager.getInstance().resetUserPassword(fullName, newPassword, confirmPassword).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    profileInterface.showPasswordUpdate();
                } else {
                    // HTTP errors are wrapped in HttpException so the listener takes them through
                    // the same Throwable path as call failures.
                    listener.onResponseFailure(new HttpException(response));
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                listener.onResponseFailure(t);
            }
        });
    }

    /** The stored signature, delivered through returnUserEmailSignature. */
    public void getUserEmailSignature(SettingsInterface.EmailSignature listener, int userId) {
        // The signature arrives as a field of the user record.
        BackendManager.getInstance().getEmailSignature(userId).enqueue(new Callback<User>() {
            @Override
            public void onResponse(@NonNull Call<User> call, @NonNull Response<User> response) {
                if (response.isSuccessful() && response.body() != null) {
                    // A null signature in the record is passed on as null.
                    emailSignatureLiveData.setValue(response.body().getEmail_signature());
                } else {
                    listener.onResponseFailure(new HttpException(response));
                }
            }

            @Override
            public void onFailure(@NonNull Call<User> call, @NonNull Throwable t) {
                listener.onResponseFailure(t);
            }
        });
    }

    public LiveData<String> returnUserEmailSignature() {
        return emailSignatureLiveData;
    }

    public void updateUserEmailSignature(SettingsInterface.EmailSignature listener, int userId, String emailSignature) {
        BackendManager.getInstance().postEmailSignature(userId, emailSignature).enqueue(new Callback<User>() {
            @Override
            public void onResponse(@NonNull Call<User> call, @NonNull Response<User> response) {
                // Only the status counts; the returned user is not read.
                if (response.isSuccessful()) {
                    listener.showSignatureUpdate();
                } else {
                    listener.onResponseFailure(new HttpException(response));
                }
            }

            @Override
            public void onFailure(@NonNull Call<User> call, @NonNull Throwable t) {
                listener.onResponseFailure(t);
            }
        });
    }

    public void updateUserLanguage(SettingsInterface.LanguageInterface listener, int languageId, int userId, String languageCode) {
        BackendManager.getInstance().updateUserLanguage(userId, languageId).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(@NonNull Call<Object> call, @NonNull Response<Object> response) {
                if (response.isSuccessful()) {
                    // The code the caller passed comes back unchanged once the server accepts the
                    // language id.
                    listener.showUpdateLanguage(languageCode);
                } else {
                    listener.onResponseFailure(new HttpException(response));
                }
            }

            @Override
            public void onFailure(@NonNull Call<Object> call, @NonNull Throwable t) {
                listener.onResponseFailure(t);
            }
        });
    }

    /** The user's record (opt-in flags among it); unset when it can't be read. */
    public LiveData<User> checkNotificationPermissions(int userId) {
        // Sends the same request as getUserObject.
        return getUserObject(userId);
    }

    public LiveData<User> getUserObject(int userId) {
        // Each call makes a new request and a new LiveData, so observers must watch the one
        // returned.
        MutableLiveData<User> user = new MutableLiveData<>();
        BackendManager.getInstance().getUserById(userId).enqueue(bodyInto(user));
        return user;
    }

    /** The Zendesk users found for the query (the user's e-mail); unset when Zendesk can't be reached. */
    public LiveData<ZendeskUserBaseObject> getZendeskUserList(String query) {
        MutableLiveData<ZendeskUserBaseObject> users = new MutableLiveData<>();
        BackendManager.getInstance().getZendeskUserList(query).enqueue(bodyInto(users));
        return users;
    }

    public LiveData<ZendeskUserUpdateBaseObject> updateZendeskUser(String zendeskUserId, ZendeskUserUpdateBaseObject user) {
        MutableLiveData<ZendeskUserUpdateBaseObject> updated = new MutableLiveData<>();
        // The LiveData carries the answer's body, not the object that was sent.
        BackendManager.getInstance().updateZendeskUser(zendeskUserId, user).enqueue(bodyInto(updated));
        return updated;
    }

    /** Deletes the downloaded collection and folder files and marks every one of them not downloaded. */
    public void deleteAllCache(Activity activity) {
        // The database is opened once and shared by the four status updates below.
        SQLiteDatabase db = BackendManager.getInstance().openDatabase();
        FileUtil.removeAllCollections(activity);
        FileUtil.removeAllFolder(activity);
        // Files go first and the flags after; 0 marks every row of each table as not cached.
        Collection_Helper.patchAllCollectionsCachedStatus(0, db);
        Folder_Helper.patchAllFoldersCachedStatus(0, db);
        CollectionResource_Helper.patchAllCachedStatus(0, db);
        ActionContent_Helper.patchAllCachedStatus(0, db);
        SweetAlert.createSweetInfoMessage(activity, activity.getString(R.string.success), activity.getString(R.string.cache_cleaned));
    }

    /**
     * Unregisters the device's push token (when Play services registered one), then logs out and
     * opens onboarding at the same domain and e-mail, on a new task.
     */
    public void logOutUser(Activity activity) {
        SharedPreferences pref = UserManagement.getSharedPreferences(activity);
        if (pref.getBoolean("isGooglePlayServicesAvailable", false)) {
            // device_id defaults to 0 when it was never stored. onNext does nothing: logout runs
            // on completion, or after the error alert if the request fails, so the user is signed
            // out either way.
            BackendManager.getInstance().patchUserDeviceToken(pref.getInt("device_id", 0))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(device -> { }, e -> {
                        SweetAlert.createSweetAlert(activity, e);
                        logout(activity);
                    }, () -> logout(activity));
        } else {
            logout(activity);
        }
    }

    private void logout(Activity activity) {
        SharedPreferences pref = UserManagement.getSharedPreferences(activity);
        // These are read before the clear below removes them; the e-mail goes only to onboarding,
        // and the domain is also written back to preferences.
        String domainName = pref.getString("domain_name", "");
        String email = pref.getString("user_email", "");
        // The SDK session ends before the local data is removed.
        SalesforceSDKManager.getInstance().logout(activity);
        // Everything but the domain is forgotten.
        pref.edit().clear().apply();
        // Runs between the clear and the domain write-back, so the domain is restored last.
        UserManagement.logOutUser(activity);
        pref.edit().putString("domain_name", domainName).apply();
        Intent intent = new Intent(activity, OnboardingActivity.class)
                .putExtra("Domain", domainName)
                .putExtra("user_email", email)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    private static void saveProfile(UserProfile profile) {
        // Uses the application context, so the save works after the calling screen is gone.
        UserManagement.INSTANCE.saveUserProfile(ActoApplication.getInstance(), profile);
    }

    /** The upload answers with the user; its picture URL becomes the stored one. */
    private static void savePictureUrl(Object user) {
        // Any other answer shape, or a null URL, leaves the stored URL as it was.
        if (user instanceof Map && ((Map<?, ?>) user).get("profile_picture_url") != null) {
            Context context = ActoApplication.getInstance();
            UserManagement.getSharedPreferences(context).edit()
                    .putString("profile_picture_url", String.valueOf(((Map<?, ?>) user).get("profile_picture_url"))).apply();
        }
    }

    /** Sets the answer's body; an error answer or no answer leaves the data unset. */
    private static <T> Callback<T> bodyInto(MutableLiveData<T> liveData) {
        return new Callback<T>() {
            @Override
            public void onResponse(@NonNull Call<T> call, @NonNull Response<T> response) {
                // A successful answer with an empty body also leaves the value unset.
                if (response.isSuccessful() && response.body() != null) {
                    liveData.setValue(response.body());
                }
            }

            // Call failures are not passed on; the LiveData simply never gets a value.
            @Override
            public void onFailure(@NonNull Call<T> call, @NonNull Throwable t) {
            }
        };
    }
}
