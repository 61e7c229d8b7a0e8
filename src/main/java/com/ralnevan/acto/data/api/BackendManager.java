/*
 * Wraps every request to the app's backend and the app's local SQLite store behind one singleton
 * that is rebuilt when its context changes. Requests go through a Retrofit service built on a
 * shared OkHttp client, and a system property can point every host elsewhere. Methods returning
 * Call hand back an unexecuted call whose callbacks run on the main thread, while most Observable
 * methods run their request on the IO scheduler. Transformers and fetch methods write server lists
 * into the database through one static writable connection and delete rows the server no longer
 * returns. Instances come only from initializeInstance or getInstance, since the constructor is
 * private.
 */
package com.ralnevan.acto.data.api;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import com.ralnevan.acto.application.ActoApplication;
import com.ralnevan.acto.constants.GlobalConstants;
import com.ralnevan.acto.constants.UserManagement;
import com.ralnevan.acto.data.db.MySQLiteHelper;
import com.ralnevan.acto.data.models.ActionContent;
import com.ralnevan.acto.data.models.UserQuizStatus;
import com.ralnevan.acto.data.models.UserFeedbackStatus;
import com.ralnevan.acto.data.models.UserActionObject;
import com.ralnevan.acto.data.models.ActionPack;
import com.ralnevan.acto.data.models.ActionPackBookmark;
import com.ralnevan.acto.data.models.ActionPack_Helper;
import com.ralnevan.acto.data.models.ActionToolUpdate;
import com.ralnevan.acto.data.models.CategoryList;
import com.ralnevan.acto.data.models.CategoryNode;
import com.ralnevan.acto.data.models.FolderVideoDownload;
import com.ralnevan.acto.data.models.NotificationComment;
import com.ralnevan.acto.data.models.NotificationPost;
import com.ralnevan.acto.data.models.UserNotificaionsCompose;
import com.ralnevan.acto.data.models.UserNotificationComposePermission;
import com.ralnevan.acto.data.models.ViltEnroll;
import com.ralnevan.acto.data.models.ViltSession;
import com.ralnevan.acto.data.models.Category_Helper;
import com.ralnevan.acto.data.models.ClickTrackingList;
import com.ralnevan.acto.data.models.ClickTrackingVideo;
import com.ralnevan.acto.data.models.CoachinLeaderBoardVideo;
import com.ralnevan.acto.data.models.LeaderBoardDetails;
import com.ralnevan.acto.data.models.CoachingMentor;
import com.ralnevan.acto.data.models.CoachingScenario;
import com.ralnevan.acto.data.models.Collection;
import com.ralnevan.acto.data.models.CollectionResource;
import com.ralnevan.acto.data.models.CollectionResourceDownload;
import com.ralnevan.acto.data.models.Collection_Helper;
import com.ralnevan.acto.data.models.CustomActionContent;
import com.ralnevan.acto.data.models.CustomHomeScreen;
import com.ralnevan.acto.data.models.DomainTheme;
import com.ralnevan.acto.data.models.EventFormPost;
import com.ralnevan.acto.data.models.EventLiveQA;
import com.ralnevan.acto.data.models.EventLocationMapGoogleResponse;
import com.ralnevan.acto.data.models.EventPoll;
import com.ralnevan.acto.data.models.EventPollResult;
import com.ralnevan.acto.data.models.EventPoll_Helper;
import com.ralnevan.acto.data.models.EventQuiz;
import com.ralnevan.acto.data.models.EventQuizQuestionPassingGrade;
import com.ralnevan.acto.data.models.EventSurvey;
import com.ralnevan.acto.data.models.Events;
import com.ralnevan.acto.data.models.Events_Helper;
import com.ralnevan.acto.data.models.ExternalLink;
import com.ralnevan.acto.data.models.Folder;
import com.ralnevan.acto.data.models.FolderResources;
import com.ralnevan.acto.data.models.FolderResources_Helper;
import com.ralnevan.acto.data.models.Folder_Helper;
import com.ralnevan.acto.data.models.MPDownloadPackage;
import com.ralnevan.acto.data.models.MS_Office_Helper;
import com.ralnevan.acto.data.models.MessageSentEmail;
import com.ralnevan.acto.data.models.NotificationAssignedUser;
import com.ralnevan.acto.data.models.OnboardVideoDetails;
import com.ralnevan.acto.data.models.QuizAttampt;
import com.ralnevan.acto.data.models.QuizQuestion;
import com.ralnevan.acto.data.models.ResponseMessage;
import com.ralnevan.acto.data.models.Role;
import com.ralnevan.acto.data.models.ShareAttachment;
import com.ralnevan.acto.data.models.SignatureObject;
import com.ralnevan.acto.data.models.SmartDownloadLink;
import com.ralnevan.acto.data.models.TimeTrackingBase;
import com.ralnevan.acto.data.models.TimeTrackingBulk;
import com.ralnevan.acto.data.models.TimeTrackingSimpleContent;
import com.ralnevan.acto.data.models.User;
import com.ralnevan.acto.data.models.UserActionPackDownload;
import com.ralnevan.acto.data.models.UserActionPackDownload_Helper;
import com.ralnevan.acto.data.models.UserActionStatus;
import com.ralnevan.acto.data.models.UserActionStatus_Helper;
import com.ralnevan.acto.data.models.UserCertificationStatus;
import com.ralnevan.acto.data.models.UserContact;
import com.ralnevan.acto.data.models.UserDevice;
import com.ralnevan.acto.data.models.UserHelper;
import com.ralnevan.acto.data.models.UserLogin;
import com.ralnevan.acto.data.models.UserLoginResponse;
import com.ralnevan.acto.data.models.UserMilestoneStatus;
import com.ralnevan.acto.data.models.UserNotification;
import com.ralnevan.acto.data.models.UserNotification_Helper;
import com.ralnevan.acto.data.models.UserProfile;
import com.ralnevan.acto.data.models.UserSalesForceLogin;
import com.ralnevan.acto.data.models.UserSession;
import com.ralnevan.acto.data.models.UserStatus;
import com.ralnevan.acto.data.models.UserVerify;
import com.ralnevan.acto.data.models.UserVerifyResponse;
import com.ralnevan.acto.data.models.ZendeskUserBaseObject;
import com.ralnevan.acto.data.models.ZendeskUserCreateObject;
import com.ralnevan.acto.data.models.ZendeskUserUpdateBaseObject;
import com.ralnevan.acto.util.view.image.loader.ImageLoader;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.function.IntUnaryOperator;

import okhttp3.HttpUrl;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Observable;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The one door to the backend and to the local database. Every request carries the stored access
 * token as a parameter (there is no interceptor). Observables are subscribed on the IO scheduler;
 * moving back to the main thread is left to the callers.
 */
public class BackendManager {

    /**
     * Tag for the warnings that LOG_ERROR writes.
     */
    private static final String TAG = "BackendManager";

    /**
     * System property that points every URL of the app's backend at another scheme, host and port
     * (for example "http://127.0.0.1:5123/"), keeping each URL's path.
     */
    public static final String BACKEND_URL_PROPERTY = "acto.backend.url";

    /** Zendesk's REST host (an outside service): reached through the same setting, so a run here stays on this machine. */
    private static final String ZENDESK_USERS_URL = "https://acto.zendesk.com/api/v2/users.json";

    /** The geocoding web service that event venues are looked up with. */
    private static final String MAPS_API_URL = "https://maps.googleapis.com/maps/api/";

    /** Shared by Retrofit, the image loader and the raw file downloads; it rewrites nothing. */
    private static final OkHttpClient OK_HTTP_CLIENT = new OkHttpClient();

    /**
     * Where Call callbacks run: the main thread, as on a device (Retrofit picks it by itself only
     * on Android's own VM).
     */
    private static final Executor MAIN_THREAD = command -> new Handler(Looper.getMainLooper()).post(command);

    /**
     * Error handler for fire-and-forget subscriptions. In RxJava 1, subscribing without an error
     * handler turns a failure into OnErrorNotImplementedException, so each background fetch passes
     * this handler to log the failure as a warning and carry on. Exceptions thrown inside those
     * onNext lambdas, including database write failures, end up here too.
     */
    private static final Action1<Throwable> LOG_ERROR = e -> Log.w(TAG, "background sync failed", e);

    /**
     * The current singleton. initializeInstance replaces it, and so does getInstance when the
     * application context changes; both methods are synchronized on the class.
     */
    private static BackendManager instance;
    /**
     * Static so every instance shares one connection; openDatabase reopens it when an instance
     * whose context differs from databaseContext asks for it.
     */
    private static SQLiteDatabase database;
    /**
     * Compared by identity in openDatabase; a mismatch opens a new helper on the asking instance's
     * context.
     */
    private static Context databaseContext;

    /**
     * Null when getInstance runs before the application object exists, in which case the
     * constructor skips the image loader.
     */
    private final Context mContext;
    /**
     * Null when the instance was built without an api url; every method that calls it then throws
     * NullPointerException, while openDatabase, getMainEventLocation and the static helpers still
     * work.
     */
    private final ApiService apiService;
    /** The geocoding service, built on the first venue lookup. */
    private ApiService mapsService;

    /**
     * Sets up the image loader and, given a url, the Retrofit service. The url passes through
     * backendUrl only once, here, so a later change of the system property takes effect only in a
     * new instance.
     */
    private BackendManager(Context context, String apiUrl, boolean enableLogging) {
        mContext = context;
        if (context != null) {
            // Runs even when apiUrl is empty, so images can load before any login stored a url.
            ImageLoader.initializeInstance(context, OK_HTTP_CLIENT, enableLogging);
        }
        // An empty url is what getInstance reads from the preferences when no "login_api_url" was
        // stored yet; such an instance serves only the database and the images.
        if (apiUrl == null || apiUrl.isEmpty()) {
            apiService = null;
            return;
        }
        // One strategy per direction, so a field can be written but not read, or read but not
        // written; see ExposeExclusion.
        GsonBuilder gsonBuilder = new GsonBuilder()
                .addSerializationExclusionStrategy(new ExposeExclusion(true))
                .addDeserializationExclusionStrategy(new ExposeExclusion(false));
        // Converter order matters: Retrofit asks the factories in the order they were added, so
        // NullOnEmptyConverterFactory sees each body first and hands the non-empty ones on to
        // Gson. RxJavaCallAdapterFactory.create() makes the request on the subscribing thread,
        // which is why io() adds subscribeOn.
        apiService = new Retrofit.Builder()
                .baseUrl(backendUrl(apiUrl))
                .client(OK_HTTP_CLIENT)
                .callbackExecutor(MAIN_THREAD)
                .addConverterFactory(new NullOnEmptyConverterFactory())
                .addConverterFactory(GsonConverterFactory.create(gsonBuilder.create()))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }

    /**
     * Builds the backend for apiUrl, replacing any earlier one (a domain switch). enableLogging is
     * handed to the image loader.
     */
    public static synchronized void initializeInstance(Context context, String apiUrl, boolean enableLogging) {
        // The static database is kept as it is; openDatabase reopens it only when this new
        // instance's context differs from the one that opened it.
        instance = new BackendManager(context, apiUrl, enableLogging);
    }

    /**
     * Never null: without initializeInstance (or for a new application object) an instance is
     * built from the application and the api url it stored, so the database works before login.
     */
    public static synchronized BackendManager getInstance() {
        // ActoApplication.getInstance() can be null early in start-up or outside the app; the
        // instance is then built with a null context.
        ActoApplication app = ActoApplication.getInstance();
        Context appContext = app == null ? null : app.getApplicationContext();
        // Rebuilds when no instance exists or the cached one holds another context, for example
        // one built by initializeInstance with an activity context, or one left from an earlier
        // application object. An instance whose context is the application's is kept.
        if (instance == null || (appContext != null && instance.mContext != appContext)) {
            // Without a context no preferences can be read, so the url is null and apiService
            // stays null.
            String apiUrl = appContext == null ? null
                    : UserManagement.getSharedPreferences(appContext).getString("login_api_url", "");
            // Instances built here never turn on image loader logging.
            instance = new BackendManager(appContext, apiUrl, false);
        }
        return instance;
    }

    /**
     * Returns url with its scheme, host and port replaced by those of the system property
     * acto.backend.url, path and query kept; url itself when the property is unset or either
     * value is not an http(s) URL.
     */
    public static String backendUrl(String url) {
        // Read on every call, so the property can be set or cleared between calls; only Retrofit
        // services built afterwards pick up the change.
        String override = System.getProperty(BACKEND_URL_PROPERTY);
        // HttpUrl.parse returns null for anything that is not an http or https URL, so an
        // unparseable property or url leaves the url unchanged.
        HttpUrl target = override == null || override.isEmpty() ? null : HttpUrl.parse(override);
        HttpUrl source = url == null ? null : HttpUrl.parse(url);
        if (target == null || source == null) {
            return url;
        }
        // Only scheme, host and port come from the target. For example, a source with the path
        // /api/v2/users.json and a target on the loopback host at port 5123 yields that same path
        // on that host and port. target.port() is the effective port, so a target without an
        // explicit port gets its scheme's default, which the built URL then leaves out.
        return source.newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build().toString();
    }

    /**
     * Lazy: the callable (a database query, usually) runs when the observable is subscribed.
     */
    public static <T> Observable<T> makeObservable(Callable<T> callable) {
        // Nothing runs at creation. Each subscription calls the callable again, and no scheduler
        // is set, so it runs on the subscribing thread unless the caller adds subscribeOn.
        return Observable.fromCallable(callable);
    }

    /**
     * Fetches the pack and stores it before returning, so the caller can read it from the
     * database on the next line. A failed request leaves the database as it was.
     */
    public static void addActionPackForceReload(int actionPackID) {
        // Blocks the calling thread until the request completes, even though the request itself
        // runs on the IO scheduler.
        BackendManager backendManager = getInstance();
        try {
            // first() throws NoSuchElementException when nothing is emitted and rethrows request
            // failures as runtime exceptions. A failed fetch therefore reaches the catch before
            // storeActionPacks runs.
            backendManager.storeActionPacks(backendManager.getActionPackBulk(new int[]{actionPackID}).toBlocking().first());
        } catch (RuntimeException e) {
            LOG_ERROR.call(e);
        }
    }

    /**
     * One writable connection for the whole app, opened on first use and never closed by callers.
     */
    public SQLiteDatabase openDatabase() {
        // The class lock, not the instance, guards the shared static connection, since an old and
        // a new instance can both ask for it during a rebuild.
        synchronized (BackendManager.class) {
            // Reopens when no connection was opened yet, when it was closed elsewhere, or when
            // this instance's context differs from the one that opened it.
            if (database == null || !database.isOpen() || databaseContext != mContext) {
                // getWritableDatabase can create or upgrade the schema, so the first call can be
                // slow; that work runs on whichever thread asks first.
                database = new MySQLiteHelper(mContext).getWritableDatabase();
                databaseContext = mContext;
            }
            return database;
        }
    }

    /**
     * The same client that Retrofit and the image loader use, so raw downloads made with it share
     * their connection pool.
     */
    public OkHttpClient getOkHttpClient() {
        return OK_HTTP_CLIENT;
    }

    /**
     * Fetched for each request rather than cached here, so every request carries whatever token
     * UserManagement holds at that moment.
     */
    private String token() {
        return UserManagement.getAuthTokenString(mContext);
    }

    /**
     * The token as query options, for endpoints that take a map of options instead of a single
     * token value.
     */
    private HashMap<String, String> tokenMap() {
        return UserManagement.getAuthTokenMap(mContext);
    }

    /**
     * Adds one option to the token map as a string. For example, tokenMap("user_id", 42) yields
     * the token entries plus "user_id" → "42". A null value becomes the string "null".
     */
    private HashMap<String, String> tokenMap(String key, Object value) {
        HashMap<String, String> map = tokenMap();
        map.put(key, String.valueOf(value));
        return map;
    }

    /**
     * Moves the subscription onto the IO scheduler, and with it the synchronous request that the
     * Rx adapter makes at subscribe time. Emissions then arrive on that scheduler too, so
     * switching to the main thread is up to each caller.
     */
    private static <T> Observable<T> io(Observable<T> observable) {
        return observable.subscribeOn(Schedulers.io());
    }

    /** Runs a Call on the IO scheduler for the fire-and-forget fetches. */
    private static <T> Observable<T> io(Call<T> call) {
        // execute() runs on an IO thread at subscribe time. An error status does not fail the
        // stream: Retrofit's body() is null then, and that null is emitted. A network failure
        // throws IOException and becomes onError. A Call can be executed only once, so a second
        // subscription to the result fails with IllegalStateException.
        return io(Observable.fromCallable(() -> call.execute().body()));
    }

    /**
     * Turns ids into strings for SQL bind arguments. For example, count 3 over ids 7, 9 and 12
     * gives {"7", "9", "12"}; count 0 gives an empty array.
     */
    private static String[] ids(int count, IntUnaryOperator idAt) {
        String[] ids = new String[count];
        for (int i = 0; i < count; i++) {
            ids[i] = String.valueOf(idAt.applyAsInt(i));
        }
        return ids;
    }

    //region Transformers writing to the database

    public Observable.Transformer<CategoryList, ArrayList<CategoryNode>> CategoryMapping() {
        // Runs on the thread that delivers the list, which after getCategory is an IO thread. It
        // replaces both category tables as a whole.
        return categoryLists -> categoryLists.map(categoryList -> {
            // A missing list clears both tables and emits an empty list instead of failing.
            ArrayList<CategoryNode> nodes = categoryList.getCategories() == null
                    ? new ArrayList<>() : categoryList.getCategories();
            SQLiteDatabase db = openDatabase();
            // Both tables are emptied before the inserts, so categories the server dropped
            // disappear. The deletes and inserts are not in one transaction, so a read in between
            // can see empty tables.
            db.delete("Category", null, null);
            db.delete("CategoryVirtual", null, null);
            for (CategoryNode node : nodes) {
                Category_Helper.insertCategoryNodeIntoDB(node, db);
                Category_Helper.insertVirtualCategoryNodeIntoDB(node, db);
            }
            return nodes;
        });
    }

    /**
     * Stores each pack (its milestones purged first) under the download that holds it.
     */
    public Observable.Transformer<List<ActionPack>, List<ActionPack>> ActionPackPurgeAndUpdate() {
        // doOnNext passes the list on unchanged, and the writes finish before downstream receives
        // it, so a subscriber can read the database at once.
        return packLists -> packLists.doOnNext(this::storeActionPacks);
    }

    private void storeActionPacks(List<ActionPack> packs) {
        SQLiteDatabase db = openDatabase();
        for (ActionPack pack : packs) {
            // Looked up before the inserts so the pack rows are tied to the download that already
            // holds this pack.
            int userDownloadId = UserActionPackDownload_Helper.getUserActionPackDownloadId(pack.getActionPackID(), db);
            // The pack's milestones are deleted first so that milestones missing from the new
            // version do not linger beside the re-inserted ones.
            db.delete("Milestone", "action_pack_id = ?", new String[]{String.valueOf(pack.getActionPackID())});
            ActionPack_Helper.insertActionPackInDB(pack, db, userDownloadId, mContext);
            ActionPack_Helper.insertVirtualActionPackInDB(pack, db, userDownloadId);
        }
    }

    /**
     * Saves every download, deletes the stored downloads the server no longer returns, and stores
     * the pack of each download whose pack is not stored yet or that needsUpdate against its entry
     * in outdated (the downloads held before this refresh). A pack sent inside its download is used
     * as is; the others are fetched in one bulk request.
     */
    public Observable.Transformer<List<UserActionPackDownload>, List<UserActionPackDownload>> UserDownloadPurgeUpdateDownload(
            ArrayList<UserActionPackDownload> outdated) {
        // All of this runs inside doOnNext on the thread that delivers the downloads, and that
        // thread blocks during the bulk fetch below.
        return downloadLists -> downloadLists.doOnNext(downloads -> {
            SQLiteDatabase db = openDatabase();
            List<ActionPack> packs = new ArrayList<>();
            List<Integer> packsToFetch = new ArrayList<>();
            for (UserActionPackDownload download : downloads) {
                // Every download is saved, whether or not its pack needs work.
                UserActionPackDownload_Helper.insertUserActionPackDownloadInDB(download, db);
                if (!needsPack(download, outdated, db)) {
                    continue;
                }
                // A pack embedded in the response saves a request; only packs missing from their
                // downloads go to the bulk fetch.
                if (download.getActionPack() != null) {
                    packs.add(download.getActionPack());
                } else {
                    packsToFetch.add(download.getActionPackID());
                }
            }
            // For example, two downloads with ids 31 and 40 give keptIds {"31", "40"} and the
            // clause "id NOT IN (?, ?)". An empty list gives "NOT IN ()", which SQLite accepts as
            // an empty set, so every stored download is removed.
            String[] keptIds = ids(downloads.size(), i -> downloads.get(i).getId());
            db.execSQL("DELETE FROM UserActionPackDownload WHERE id NOT IN ("
                    + TextUtils.join(", ", Collections.nCopies(keptIds.length, "?")) + ")", keptIds);
            if (!packsToFetch.isEmpty()) {
                int[] packIds = new int[packsToFetch.size()];
                for (int i = 0; i < packIds.length; i++) {
                    packIds[i] = packsToFetch.get(i);
                }
                // Calls apiService directly, without io(), so the request runs on the current
                // thread. toBlocking().first() waits for the answer and rethrows its failure, and
                // doOnNext then ends the stream with that error. Downloads saved and deleted
                // before that point stay as they are.
                packs.addAll(apiService.getActionPackBulk(bulkOptions(packIds)).toBlocking().first());
            }
            // One pass stores the embedded and the fetched packs together.
            storeActionPacks(packs);
        });
    }

    /**
     * Decides whether a download's pack must be stored: yes when no ActionPack row has its id;
     * otherwise only when the first earlier download with the same pack id reports needsUpdate. A
     * stored pack with no earlier download is left alone. For example, pack 5 stored and absent
     * from outdated returns false.
     */
    private static boolean needsPack(UserActionPackDownload download, List<UserActionPackDownload> outdated, SQLiteDatabase db) {
        if (DatabaseUtils.queryNumEntries(db, "ActionPack", "action_pack_id = ?",
                new String[]{String.valueOf(download.getActionPackID())}) == 0) {
            return true;
        }
        for (UserActionPackDownload old : outdated) {
            if (old.getActionPackID() == download.getActionPackID()) {
                // A date that needsUpdate cannot read counts as a change, so a bad value reloads
                // the pack instead of keeping the stored one.
                try {
                    return old.needsUpdate(download);
                } catch (RuntimeException unreadableDate) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Stores every event and deletes the stored events missing from the list.
     */
    public class EventPurgeAndUpdates implements Observable.Transformer<ArrayList<Events>, List<Events>> {
        /**
         * An inner, non-static class, so it is created through an instance, as in
         * backendManager.new EventPurgeAndUpdates(), and it writes through that instance's
         * database.
         */
        @Override
        public Observable<List<Events>> call(Observable<ArrayList<Events>> eventLists) {
            // map rather than doOnNext, so the ArrayList passes on typed as a List; the list
            // object itself is unchanged.
            return eventLists.map(events -> {
                SQLiteDatabase db = openDatabase();
                for (Events event : events) {
                    Events_Helper.insertEventsInDB(event, db);
                }
                // Called after every insert, with the ids of all received events; an empty list
                // hands the helper an empty array.
                Events_Helper.deleteUndeployedEvents(ids(events.size(), i -> events.get(i).getId()), db);
                return events;
            });
        }
    }
    //endregion

    //region Login, onboarding and user

    private Observable<UserLoginResponse> storeUser(Observable<UserLoginResponse> login) {
        // The user is written on the IO thread before the subscriber gets the response, so onNext
        // can read the stored user. A failed request skips the write.
        return io(login).doOnNext(response -> UserHelper.INSTANCE.insertUserIntoDB(response, openDatabase()));
    }

    public Observable<UserLoginResponse> postLogin(int domainId, String email, String password) {
        // The domain id travels as a string inside UserLogin.
        return storeUser(apiService.postLogin(new UserLogin(String.valueOf(domainId), email, password)));
    }

    public Observable<UserLoginResponse> postSignUp(int domainId, String username, String password) {
        return storeUser(apiService.postSignUp(new UserLogin(String.valueOf(domainId), username, password)));
    }

    public Observable<UserLoginResponse> postSignUpExternalLink(int domainId, String username, String password, String roleToken, String token) {
        // The link token goes both as its own argument and inside the body. This UserLogin
        // constructor takes the username first and the domain id fourth, unlike the one the other
        // logins use.
        return storeUser(apiService.postSignUpExternalLink(token,
                new UserLogin(username, password, roleToken, String.valueOf(domainId), token)));
    }

    public Observable<UserLoginResponse> postPasswordRecovery(int domainId, String username, String password) {
        return storeUser(apiService.postPasswordRecovery(new UserLogin(String.valueOf(domainId), username, password)));
    }

    public Observable<UserLoginResponse> postSalesForceLogin(UserSalesForceLogin userSalesForceLogin) {
        return storeUser(apiService.postSalesForceLogin(userSalesForceLogin));
    }

    public Observable<UserLoginResponse> postVeevaLogin(String email, int domainId, String sfUserId) {
        Map<String, String> body = new HashMap<>();
        body.put("email", email);
        body.put("domain_id", String.valueOf(domainId));
        body.put("sf_user_id", sfUserId);
        return storeUser(apiService.postVeevaLogin(body));
    }

    /**
     * The Active Directory token is sent as the access token, with the chosen domain.
     */
    public Observable<UserLoginResponse> postActiveDirectoryUserResponse(String activeDirectoryToken) {
        Map<String, String> body = new HashMap<>();
        // The domain comes from the preferences; it is 0 when none was chosen.
        body.put("domain_id", String.valueOf(UserManagement.getSharedPreferences(mContext).getInt("domain_id", 0)));
        return storeUser(apiService.postActiveDirectoryUserResponse(activeDirectoryToken, body));
    }

    public Observable<ResponseMessage> postForgotPassword(Map<String, String> body) {
        return io(apiService.postForgotPassword(body));
    }

    /**
     * Methods returning Call give back the call unexecuted: the caller runs execute() or
     * enqueue(), and enqueue callbacks come back on the main thread through MAIN_THREAD.
     */
    public Call<UserVerifyResponse> postVerify(int domainId, String email) {
        return apiService.postVerify(new UserVerify(domainId, email));
    }

    public Observable<DomainTheme> getDomainTheme(String domainName) {
        return io(apiService.getDomainTheme(domainName));
    }

    public Observable<ArrayList<OnboardVideoDetails>> getOnboardVideoURLs(int languageId) {
        return io(apiService.getOnboardVideoURLs(token(), languageId));
    }

    public Call<User> getUserOnboardedStatus(int userId) {
        return apiService.getUserOnboardedStatus(userId, token());
    }

    public Observable<User> getEnterpriseUser(int userId) {
        return io(apiService.getEnterpriseUser(userId, tokenMap()));
    }

    public Call<User> getUserHashCode() {
        return apiService.getUserHashCode(token());
    }

    public Call<UserStatus> getUserStatus() {
        // Uses the stored user id rather than a parameter.
        return apiService.getUserStatus(UserManagement.getUserID(mContext), token());
    }

    public Call<User> getEmailSignature(int userId) {
        return apiService.getEmailSignature(userId, token());
    }

    public Call<Role> getUserRoleID(int roleId) {
        return apiService.getUserRoleID(roleId, token());
    }

    public Call<Role> getExternalLinkRoleName(String roleToken) {
        return apiService.getExternalLinkRoleName(roleToken);
    }

    public Call<ExternalLink> getExternalLink(String linkToken) {
        return apiService.getExternalLink(linkToken, token());
    }

    public Call<ArrayList<String>> getExternalCustomFields(int domainId) {
        return apiService.getExternalCustomFields(domainId);
    }

    public Observable<User> patchExternalCustomFields(Map<String, String> customFields) {
        return io(apiService.patchExternalCustomFields(token(), customFields));
    }

    public Observable<UserProfile> patchProfile(int userId, String firstName, String lastName, String fullName) {
        Map<String, String> profile = new HashMap<>();
        profile.put("first_name", firstName);
        profile.put("last_name", lastName);
        profile.put("full_name", fullName);
        return io(apiService.patchUserProfile(userId, token(), profile));
    }

    public Observable<Object> postProfilePicture(MultipartBody.Part picture) {
        return io(apiService.postProfilePicture(token(), picture));
    }

    public Observable<UserProfile> getProfile() {
        return io(apiService.getUserProfile(token()));
    }

    public Call<User> getUserDetailsBySalt(String salt) {
        return apiService.getUserBySalt(salt);
    }

    /** Marks one onboarding video (its flag, e.g. "vilt_onboarded") as seen. */
    public Call<Object> updateUserOnboardedStatus(int userId, String onboardedFlag) {
        // Only one direction exists here: the flag is always sent as "1".
        return apiService.updateUserOnboardedStatus(userId, token(), Collections.singletonMap(onboardedFlag, "1"));
    }

    public Call<Object> updateUserPushNotificationStatus(int userId, String optIn) {
        return apiService.updateUserPushNotificationStatus(userId, token(), Collections.singletonMap("push_notifications_opt_in", optIn));
    }

    public Call<Object> updateUserEmailNotificationStatus(int userId, String optIn) {
        return apiService.updateUserEmailNotificationStatus(userId, token(), Collections.singletonMap("email_notifications_opt_in", optIn));
    }

    public Call<User> getUserById(int userId) {
        return apiService.getUserById(userId, token());
    }

    public Observable<List<LeaderBoardDetails>> getLeaderBoardDetails() {
        return io(apiService.getLeaderBoardDetails(token()));
    }

    /** The answer's "verified" is "1" when the password is the user's current one. */
    public Call<Map<String, String>> verifyUserCurrentPassword(String password) {
        return apiService.verifyUserCurrentPassword(token(), Collections.singletonMap("password", password));
    }

    public Call<JsonObject> resetUserPassword(String fullName, String newPassword, String confirmPassword) {
        Map<String, String> body = new HashMap<>();
        body.put("full_name", fullName);
        body.put("password", newPassword);
        body.put("confirm_password", confirmPassword);
        return apiService.resetUserPassword(token(), body);
    }

    public Call<User> postEmailSignature(int userId, String emailSignature) {
        return apiService.postEmailSignature(userId, token(), Collections.singletonMap("email_signature", emailSignature));
    }

    public Call<Object> updateUserLanguage(int userId, int languageId) {
        // The language id goes in as an Integer, so it is not turned into a string as in most
        // other bodies.
        return apiService.updateUserLanguage(userId, token(), Collections.singletonMap("language_id", languageId));
    }

    /** Zendesk's own API, like createZendeskUser: the users whose e-mail or name matches query. */
    public Call<ZendeskUserBaseObject> getZendeskUserList(String query) {
        // The search URL is derived by swapping the file name: users.json becomes
        // users/search.json before backendUrl applies any host change.
        return apiService.getZendeskUserList("application/json", null, backendUrl(ZENDESK_USERS_URL.replace("users.json", "users/search.json")), query);
    }

    public Call<ZendeskUserUpdateBaseObject> updateZendeskUser(String zendeskUserId, ZendeskUserUpdateBaseObject user) {
        // For example, zendeskUserId "123" gives users/123.json. The id is inserted into the path
        // as given, without encoding.
        return apiService.updateZendeskUser("application/json", null, backendUrl(ZENDESK_USERS_URL.replace("users.json", "users/" + zendeskUserId + ".json")), user);
    }

    /**
     * Registers the push token and keeps the device id (needed to unregister at logout) and the
     * token in the preferences.
     */
    public void sendRegistrationToServer(Context context, String pushToken) {
        // The user id and the preferences come from the context argument, while the token map is
        // read through mContext.
        Map<String, String> body = new HashMap<>();
        body.put(GlobalConstants.DEVICE_TOKEN, pushToken);
        body.put("device_type_id", String.valueOf(GlobalConstants.DEVICE_TYPE_ID));
        body.put("user_id", String.valueOf(UserManagement.getUserID(context)));
        // Fire and forget: the device id and push token are saved only when the server answers. On
        // failure LOG_ERROR logs and the preferences keep their earlier values.
        io(apiService.postUserDeviceToken(tokenMap(), body)).subscribe(device ->
                UserManagement.getSharedPreferences(context).edit()
                        .putInt(GlobalConstants.DEVICE_ID, device.getId())
                        .putString(GlobalConstants.DEVICE_TOKEN, pushToken)
                        .apply(), LOG_ERROR);
    }

    /**
     * Clears the push token of the device so no more pushes reach it after logout.
     */
    public Observable<UserDevice> patchUserDeviceToken(int deviceId) {
        Map<String, String> body = new HashMap<>();
        // Sends an empty token with active set to "0"; deviceId is the one that
        // sendRegistrationToServer saved.
        body.put(GlobalConstants.DEVICE_TOKEN, "");
        body.put("active", "0");
        return io(apiService.patchUserDevice(deviceId, tokenMap(), body));
    }

    /**
     * Goes to Zendesk's own API, without an Authorization header (the app holds no Zendesk key).
     */
    public Call<ZendeskUserUpdateBaseObject> createZendeskUser(ZendeskUserCreateObject user) {
        return apiService.creatZendeskUser("application/json", null, backendUrl(ZENDESK_USERS_URL), user);
    }

    public Call<CustomHomeScreen> getCustomHomeScreen() {
        return apiService.getCustomHomeScreen(token());
    }

    public Observable<Object> deployContentForHomeScreen(int buttonId) {
        return io(apiService.deployContentForHomeScreen(buttonId, token()));
    }

    public Observable<List<UserMilestoneStatus>> getUserMilestoneStatuses() {
        // user_id goes as a query option next to the token.
        return io(apiService.getUserMilestoneStatuses(tokenMap("user_id", UserManagement.getUserID(mContext))));
    }

    public Call<Map<String, String>> getUnreadNotificationsAndMessagesCount() {
        return apiService.getUnreadNotificationsAndMessagesCount(token());
    }
    //endregion

    //region Action packs, contents and downloads

    public Observable<CategoryList> getCategory() {
        // Not stored by itself; the CategoryMapping transformer is what writes the result to the
        // database.
        return io(apiService.getCategory(token()));
    }

    public Observable<List<UserActionPackDownload>> getUserDownloadsMyAP() {
        // The raw list; UserDownloadPurgeUpdateDownload is the transformer that stores it.
        return io(apiService.getUserDownloadsMyActionPack(tokenMap()));
    }

    private HashMap<String, String> bulkOptions(int[] actionPackIds) {
        // For example, ids {5, 8, 13} become the option "ids" → "5,8,13"; an empty array sends an
        // empty string.
        String[] ids = ids(actionPackIds.length, i -> actionPackIds[i]);
        return tokenMap("ids", TextUtils.join(",", ids));
    }

    public Observable<List<ActionPack>> getActionPackBulk(int[] actionPackIds) {
        return io(apiService.getActionPackBulk(bulkOptions(actionPackIds)));
    }

    public Observable<UserActionPackDownload> getUserDownload(int userDownloadId) {
        return io(apiService.getUserDownload(userDownloadId, tokenMap()));
    }

    public Observable<UserActionPackDownload> postRestart(int actionPackId, int versionNo) {
        Map<String, String> body = new HashMap<>();
        body.put("action_pack_id", String.valueOf(actionPackId));
        body.put("version_no", String.valueOf(versionNo));
        return io(apiService.postRestart(tokenMap(), body));
    }

    public Observable<UserActionPackDownload> patchPause(boolean pause, int userDownloadId) {
        // true sends "1" and false sends "0".
        return io(apiService.patchPause(userDownloadId, tokenMap(), Collections.singletonMap("is_paused", pause ? "1" : "0")));
    }

    public Observable<MPDownloadPackage> patchBookmark(int userDownloadId, ActionPackBookmark bookmark) {
        return io(apiService.patchBookmark(userDownloadId, tokenMap(), bookmark));
    }

    /**
     * Typed as Object for the download callback, which reads the body as a map of
     * {id: {download_link}} maps.
     */
    @SuppressWarnings("unchecked")
    public Call<Object> getVideoDownloadUrls(int actionPackId) {
        // The double cast goes through Call<?> because Java generics are invariant. It changes
        // nothing at runtime, where both types erase to Call.
        return (Call<Object>) (Call<?>) apiService.getVideoDownloadUrls(actionPackId, token());
    }

    public Observable<UserCertificationStatus> getUserCertificationStatus(int userDownloadId) {
        return io(apiService.getUserCertificationStatus(tokenMap("user_action_pack_download_id", userDownloadId)));
    }

    public void clearUserActionStatuses(int userDownloadId) {
        // Local only: removes the stored statuses of one download, for example before
        // downloadUserActionStatuses stores a fresh set.
        openDatabase().delete("UserActionStatus", "user_action_pack_download_id = ?", new String[]{String.valueOf(userDownloadId)});
    }

    /**
     * Emits each status of the download after storing it.
     */
    public Observable<UserActionStatus> downloadUserActionStatuses(int userDownloadId) {
        // flatMap(Observable::from) splits the list so each status is emitted on its own, after it
        // was stored on the IO thread. An empty list completes without emitting.
        return io(apiService.getUserActionStatuses(tokenMap("user_action_pack_download_id", userDownloadId)))
                .flatMap(Observable::from)
                .doOnNext(status -> UserActionStatus_Helper.insertUserActionStatusInDB(status, openDatabase()));
    }

    /** Asks for a share link ("share_link") to contents of the download. */
    public Call<Map<String, Object>> postShareAttachmentDetails(int[] contentIds, int userDownloadId) {
        Map<String, Object> map = new HashMap<>();
        map.put("content_ids", contentIds);
        map.put("user_action_pack_download_id", userDownloadId);
        return apiService.postShareAttachmentDetails(token(), map);
    }

    public Observable<CollectionResourceDownload> getCurrentFolderSingleScormDownloadData(int contentId) {
        return io(apiService.getCurrentFolderSingleScormDownloadData(contentId, token()));
    }

    public Call<List<ViltSession>> getViltSession() {
        return apiService.getViltSession(tokenMap());
    }

    public Call<ViltSession> getViltSessionByID(int viltSessionId) {
        // The session id goes as the "id" option rather than in the path.
        return apiService.getViltSessionByID(tokenMap("id", viltSessionId));
    }

    public Call<ViltEnroll> postViltUser(int viltSessionId) {
        return apiService.postViltUser(tokenMap("vilt_session_id", viltSessionId));
    }

    public Observable<ActionContent> getActionContent(int contentId) {
        return io(apiService.getActionContent(contentId, tokenMap()));
    }

    public Call<ActionContent> getOneActionContent(int contentId) {
        // An overload of getActionContent that takes the token alone and returns a Call for the
        // caller to run.
        return apiService.getActionContent(contentId, token());
    }

    public Observable<CustomActionContent> getActionContentsWithUserData(int actionId, int userDownloadId) {
        HashMap<String, String> options = tokenMap("action_id", actionId);
        options.put("user_action_pack_download_id", String.valueOf(userDownloadId));
        return io(apiService.getActionContentsWithUserData(options));
    }

    public Observable<List<ActionContent>> getPicGuideActionContents(int actionId) {
        return io(apiService.getPicGuideActionContents(tokenMap("action_id", actionId)));
    }

    public Observable<QuizQuestion> getQuizQuestionTypeImage(int questionId) {
        return io(apiService.getQuizQuestionTypeImageV15(tokenMap("question_id", questionId)));
    }

    public Call<QuizAttampt> getQuizAttemptCount(int quizId) {
        return apiService.getQuizAttemptCount(quizId, token());
    }

    /** Starts (status 1) or completes (status 2) an action of the download. */
    public Observable<UserActionStatus> postUserActionStatus(int actionId, int statusTypeId, int userDownloadId, int timeSpent) {
        // Built as a typed object rather than a map; timeSpent is passed on unchanged.
        UserActionObject body = new UserActionObject();
        body.setActionID(actionId);
        body.setStatusTypeID(statusTypeId);
        body.setUserDownloadID(userDownloadId);
        body.setTimeSpentSeconds(timeSpent);
        return io(apiService.postUserActionStatus(body, tokenMap()));
    }

    public Observable<UserQuizStatus> postQuizResults(UserQuizStatus quizStatus) {
        return io(apiService.postQuizResults(tokenMap(), quizStatus));
    }

    public Observable<UserFeedbackStatus> postFeedbackStatus(int feedbackId, int userDownloadId, String answer, String comments, int timeSpent) {
        Map<String, String> body = new HashMap<>();
        // Numbers are turned into strings by concatenation; a null answer or comments value is put
        // into the map as null.
        body.put("feedback_id", "" + feedbackId);
        body.put("user_action_pack_download_id", "" + userDownloadId);
        body.put("answer", answer);
        body.put("comments", comments);
        body.put("time_spent", "" + timeSpent);
        return io(apiService.postFeedbackStatus(tokenMap(), body));
    }

    public Observable<SignatureObject> checkSignature(int actionId, int userDownloadId) {
        return io(apiService.checkSignature(token(), actionId, userDownloadId));
    }

    public Call<Object> patchActionToolStatus2(ActionToolUpdate toolUpdate) {
        return apiService.patchActionToolStatus2(token(), toolUpdate);
    }

    public Call<Object> patchCheckListStatus(int userChecklistId, String listStatus) {
        return apiService.patchCheckListStatus(userChecklistId, token(), Collections.singletonMap("list_status", listStatus));
    }

    public Observable<SmartDownloadLink> postSmartDownloadLink(String linkToken) {
        return io(apiService.postSmartDownloadLink(token(), Collections.singletonMap("token", linkToken)));
    }

    public Call<MS_Office_Helper> getMSFileLinkById(int resourceId, String resourceType) {
        return apiService.getMSFileLinkById(token(), resourceType, resourceId);
    }
    //endregion

    //region Tracking

    /**
     * Posts a screen visit: the stored location with the page and the seconds spent on it.
     */
    public Call<Object> postUserSession(Context context, byte pageId, String pageName, int timeSpent) {
        // Falls back to this instance's context when none is given. The page id is a byte, so only
        // ids from -128 to 127 can be passed.
        UserSession session = UserManagement.retrieveUserLocationDetails(context != null ? context : mContext);
        session.setPageID(pageId);
        session.setPageName(pageName);
        session.setTimeSpent(timeSpent);
        return apiService.postScreenSession(token(), session);
    }

    public Call<Object> postTimeSpent(TimeTrackingSimpleContent content) {
        return apiService.postTimeSpent(token(), content);
    }

    public Call<Object> postActionTimeSpent(TimeTrackingBase content) {
        return apiService.postActionTimeSpent(token(), content);
    }

    public Call<Object> postBulkTimeSpent(TimeTrackingBulk content) {
        return apiService.postBulkTimeSpent(token(), content);
    }

    public Call<Object> postClickCount(ClickTrackingList clickTrackingList) {
        return apiService.postClickCount(token(), clickTrackingList);
    }

    public Call<Object> postClickVideo(ClickTrackingVideo clickTrackingVideo) {
        return apiService.postClickVideo(token(), clickTrackingVideo);
    }

    public Call<Object> postFolderResourceTimeTracking(int contentId, int timeSpent, int visits) {
        // This map holds Integer values, while the glossary and search tracking below build String
        // maps from the same kinds of numbers.
        Map<String, Integer> map = new HashMap<>();
        map.put("content_id", contentId);
        map.put("time_spent", timeSpent);
        map.put("visits", visits);
        return apiService.postFolderResourceTimeTracking(token(), map);
    }

    public Call<Object> postCollectionResourceTimeTracking(int actionContentTemplateId, int timeSpent, int visits) {
        Map<String, Integer> map = new HashMap<>();
        map.put("action_content_template_id", actionContentTemplateId);
        map.put("time_spent", timeSpent);
        map.put("visits", visits);
        return apiService.postCollectionResourceTimeTracking(token(), map);
    }

    public Call<Object> postGlossaryResourceTimeTracking(int contentId, int timeSpent) {
        Map<String, String> map = new HashMap<>();
        map.put("content_id", String.valueOf(contentId));
        map.put("time_spent", String.valueOf(timeSpent));
        return apiService.postGlossaryResourceTimeTracking(token(), map);
    }

    public Call<Object> postScenarioFilesTimeTracking(int userId, int notificationId, int scenarioId, int contentId, int timeSpent) {
        Map<String, Integer> map = new HashMap<>();
        map.put("user_id", userId);
        map.put("notification_id", notificationId);
        map.put("scenario_id", scenarioId);
        map.put("content_id", contentId);
        map.put("time_spent", timeSpent);
        return apiService.postScenarioFilesTimeTracking(token(), map);
    }

    public Call<Object> postUserSearchResult(String searchTerm, int resultsFound) {
        Map<String, String> map = new HashMap<>();
        map.put("search_term", searchTerm);
        map.put("results_found", String.valueOf(resultsFound));
        return apiService.postUserSearchResult(token(), map);
    }

    public Call<Object> postCoachingDetailsPageTrack(int userNotificationStatusId, int timeSpent) {
        // time_spent goes as an Integer in a one-entry map.
        return apiService.postCoachingDetailsPageTracking(userNotificationStatusId, token(),
                Collections.singletonMap("time_spent", timeSpent));
    }
    //endregion

    //region Notifications, messages and coaching

    /**
     * Replaces the stored notification statuses with all of the user's statuses, in the
     * background.
     */
    public void fetchAllNotifications() {
        // Each status is inserted, then the helper gets the ids of all received statuses. This
        // runs on the IO thread inside onNext, and any failure, including a failed write, goes to
        // LOG_ERROR.
        io(apiService.getAllUserNotificationStatus(tokenMap())).subscribe(statuses -> {
            SQLiteDatabase db = openDatabase();
            for (UserNotification status : statuses) {
                UserNotification_Helper.insertUserNotificationStatus(status, db);
            }
            UserNotification_Helper.deleteConflictedNotification(ids(statuses.size(), i -> statuses.get(i).getId()), db);
        }, LOG_ERROR);
    }

    public Observable<List<UserNotification>> getUserNotificationStatusforMessages() {
        return io(apiService.getUserNotificationStatusforMessages(tokenMap()));
    }

    public Observable<List<UserNotification>> getUserNotificationStatusforCoachingMessages() {
        return io(apiService.getUserNotificationStatusforCoachingMessages(tokenMap()));
    }

    public Observable<List<MessageSentEmail>> getMessagesBySentEmail() {
        return io(apiService.getMessagesBySentEmail(tokenMap()));
    }

    public Observable<UserNotification> patchViewed(int userNotificationStatusId) {
        return io(apiService.patchViewed(userNotificationStatusId, tokenMap(), Collections.singletonMap("viewed", "1")));
    }

    public Observable<UserNotification> patchArchived(int userNotificationStatusId) {
        return io(apiService.patchArchived(userNotificationStatusId, tokenMap(), Collections.singletonMap("archived", "1")));
    }

    public Observable<UserNotification> patchUnArchived(int userNotificationStatusId) {
        // Same endpoint as patchArchived, with archived set to "0".
        return io(apiService.patchArchived(userNotificationStatusId, tokenMap(), Collections.singletonMap("archived", "0")));
    }

    public Call<JsonObject> updateUserMessagesStatus(JsonObject data) {
        return apiService.updateUserMessagesStatus(token(), data);
    }

    public Call<JsonObject> updateUserNotificationStatus(JsonObject data) {
        return apiService.updateUserNotificationStatus(token(), data);
    }

    /**
     * The notification id is a String here, unlike the int ids elsewhere.
     */
    public Call<UserNotification> getNotificationDetails(String notificationId) {
        return apiService.getNotificationDetails(notificationId, token());
    }

    public Call<List<UserNotification>> getAllUserNotificationStatus() {
        return apiService.getAllUserNotificationStatus(tokenMap());
    }

    public Call<UserNotification> getUserNotificationStatusDetail(int userNotificationStatusId) {
        return apiService.getUserNotificationStatusDetail(userNotificationStatusId, token());
    }

    public Call<List<NotificationComment>> getNotificationComments(int notificationId) {
        // All comments of the notification; the two-argument overload further down narrows the
        // list to one user's thread.
        return apiService.getUserNotificationComments(tokenMap("notification_id", notificationId));
    }

    public Call<NotificationComment> postPlainComment(NotificationPost notificationPost) {
        return apiService.postPlainComment(token(), notificationPost);
    }

    public Call<NotificationComment> postCommentImage(Map<String, RequestBody> partMap, MultipartBody.Part file) {
        return apiService.postCommentImage(token(), partMap, file);
    }

    public Call<UserNotificationComposePermission> getUserPermission(int entityTypeId, int statusTypeId) {
        return apiService.getUserPermission(token(), entityTypeId, statusTypeId);
    }

    public Call<List<UserNotificaionsCompose>> getUsersForMessageCompose() {
        return apiService.getUsersForMessageCompose(tokenMap());
    }

    public Call<UserNotificaionsCompose> postComposeMessage(Integer[] userIds, Integer[] groupIds, int commentsEnabled,
                                                           Map<String, RequestBody> partMap, MultipartBody.Part file) {
        return apiService.postComposeMessage(token(), userIds, groupIds, commentsEnabled, partMap, file);
    }

    public Call<Object> postComposePlainMessage(Map<String, Object> body) {
        return apiService.postComposePlainMessage(token(), body);
    }

    public Call<UserNotification> getActionPackDetails(String actionPackId) {
        return apiService.getActionPackById(actionPackId, token());
    }

    public Call<List<UserLoginResponse>> getNotificationMentors(int notificationId) {
        return apiService.getNotificationMentors(notificationId, token());
    }

    public Observable<List<NotificationAssignedUser>> getNotificationAssignedUsers(int notificationId) {
        return io(apiService.getNotificationAssignedUsers(notificationId, token()));
    }

    public Call<List<CoachingMentor>> getMentorsForCoachingVideo() {
        return apiService.getMentorsForCoachingVideo(token());
    }

    public Observable<List<CoachingScenario>> getCoachingScenarios() {
        return io(apiService.getCoachingScenarios(token()));
    }

    public Observable<List<CoachinLeaderBoardVideo>> getCoachingLeaderBoardVideos() {
        return io(apiService.getCoachingLeaderBoardVideos(token()));
    }

    public Observable<Object> postLikeCoachingLeaderBoardVideo(int leaderboardVideoId, int notificationCommentId, int userId) {
        Map<String, Integer> map = new HashMap<>();
        map.put("leaderboard_video_id", leaderboardVideoId);
        map.put("notification_comment_id", notificationCommentId);
        map.put("user_id", userId);
        return io(apiService.postLikeCoachingLeaderBoardVideo(token(), map));
    }

    public Observable<Object> postUnLikeCoachingLeaderBoardVideo(int notificationCommentId) {
        return io(apiService.postUnLikeCoachingLeaderBoardVideo(notificationCommentId, token()));
    }

    public Observable<CoachinLeaderBoardVideo> updateLeaderBoardVideo(int videoId, String expiryDate) {
        return io(apiService.updateLeaderBoardVideo(videoId, token(), Collections.singletonMap("expiry_date", expiryDate)));
    }

    public Observable<Object> deleteLeaderBoardVideo(int videoId) {
        return io(apiService.deleteLeaderBoardVideo1(videoId, token()));
    }

    /**
     * The coaching permissions the coaching screens read from the default preferences, asked of
     * user/has-permission as status types 1 to 6 of the coaching entity type (24, the coaching
     * message's type).
     */
    private static final String[] COACHING_PERMISSIONS = {GlobalConstants.VIEW_COACHING_COMPOSE, GlobalConstants.VIEW_MENTOR,
            GlobalConstants.VIEW_LEADER_BOARD, GlobalConstants.ADD_LEADER_BOARD, GlobalConstants.EDIT_LEADER_BOARD,
            GlobalConstants.REMOVE_LEADER_BOARD};

    /** Stores whether the user has each coaching permission, in the background. */
    public void fetchCoachingPermissions() {
        // The index decides the status type that is sent: position i asks for status type i + 1,
        // so EDIT_LEADER_BOARD at index 4 asks for status type 5. Reordering the array changes
        // which permission each key stores.
        for (int i = 0; i < COACHING_PERMISSIONS.length; i++) {
            // Copied into a local so that each lambda captures its own iteration's key.
            String key = COACHING_PERMISSIONS[i];
            // Six independent requests that finish in any order, each writing only its own key to
            // the default preferences. A null answer, which io(Call) emits for an error status,
            // stores false.
            io(apiService.getUserPermission(token(), 24, i + 1)).subscribe(permission -> PreferenceManager.getDefaultSharedPreferences(mContext)
                    .edit().putBoolean(key, permission != null && "true".equals(permission.getHasPermission())).apply(), LOG_ERROR);
        }
    }

    /**
     * Stores the My Resources and My events permissions as the "true"/"false" strings the screens
     * compare: user/has-permission for viewing (status type 1) the collection and the event entity
     * types, numbered as their notifications' types (19 and 17), as the coaching ones are.
     */
    public void fetchMyResourcesAndEventsPermissions() {
        // Two requests that run independently; each result is stored as soon as it arrives.
        storePermission(GlobalConstants.USER_MY_RESOURCES_PERMISSION, 19);
        storePermission(GlobalConstants.USER_MY_EVENTS_PERMISSION, 17);
    }

    private void storePermission(String key, int entityTypeId) {
        // Stored as a string in UserManagement's preferences, not in the default preferences that
        // the coaching flags use, so readers must look there. A null hasPermission removes the
        // key, since putString with null does that.
        io(apiService.getUserPermission(token(), entityTypeId, 1)).subscribe(permission -> UserManagement.getSharedPreferences(mContext)
                .edit().putString(key, permission.getHasPermission()).apply(), LOG_ERROR);
    }

    /** The comments of one assigned user's thread of a coaching message. */
    public Call<List<NotificationComment>> getNotificationComments(int notificationId, int userId) {
        // The same endpoint as the one-argument overload, with user_id added to the options.
        HashMap<String, String> map = tokenMap("notification_id", notificationId);
        map.put("user_id", String.valueOf(userId));
        return apiService.getUserNotificationComments(map);
    }

    public Call<Map<String, Object>> postVideoToCoachingLeaderBoard(Map<String, Object> body) {
        return apiService.postVideoToCoachingLeaderBoard(token(), body);
    }

    public Call<Object> postCompetencesAnswers(Map<String, Object> body) {
        return apiService.postCompetencesAnswers(token(), body);
    }

    public Call<UserNotificaionsCompose> postComposeCoachingMessage(Integer[] userIds, Integer[] groupIds, Integer[] mentorIds,
                                                                   RequestBody[] competencies, Map<String, RequestBody> partMap,
                                                                   MultipartBody.Part file) {
        return apiService.postComposeCoachingMessage(token(), userIds, groupIds, mentorIds, competencies, partMap, file);
    }

    public Call<Object> postComposeCoachingPlainMessage(Map<String, Object> body) {
        return apiService.postComposeCoachingPlainMessage(token(), body);
    }

    public Call<NotificationComment> postVideoRateForCoachingMessages(int commentId, Map<String, Object> body) {
        return apiService.postVideoRateForCoachingMessages(commentId, token(), body);
    }
    //endregion

    //region Events

    public Observable<ArrayList<Events>> getAllEvents() {
        // The raw list; composing it with EventPurgeAndUpdates writes it to the database.
        return io(apiService.getAllEvents(token()));
    }

    /**
     * Stores the poll in the background.
     */
    public void fetchAllEventPolls(int pollId) {
        // The poll is written on the IO thread; a failed request or write is only logged.
        io(apiService.getAllEventPoll(pollId, token()))
                .subscribe(poll -> EventPoll_Helper.insertEventPollInDB(poll, openDatabase()), LOG_ERROR);
    }

    public Call<EventPoll> getAllEventPoll(int pollId) {
        return apiService.getAllEventPoll(pollId, token());
    }

    public Call<EventPollResult> getEventPollResult(int pollId, int eventId) {
        return apiService.getEventPollResult(pollId, token(), eventId);
    }

    public Call<Object> postEventPollQuiz(int userId, int eventId, int pollId, int pollOptionId) {
        Map<String, Integer> map = new HashMap<>();
        map.put("user_id", userId);
        map.put("event_id", eventId);
        map.put("poll_id", pollId);
        map.put("poll_option_id", pollOptionId);
        return apiService.postEventPollQuiz(token(), map);
    }

    public Call<EventQuizQuestionPassingGrade> postEventQuizAnswers(int eventId, int quizId, int[] answerIds) {
        Map<String, Object> map = new HashMap<>();
        map.put("event_id", eventId);
        map.put("quiz_id", quizId);
        // answer_ids goes in as the int array itself.
        map.put("answer_ids", answerIds);
        return apiService.postEventQuizAnswers(token(), map);
    }

    public Call<EventQuiz> getEventQuiz(int quizId) {
        return apiService.getEventQuiz(quizId, token());
    }

    public Call<EventSurvey> getEventSurvey(int surveyId) {
        return apiService.getEventSurvey(surveyId, token());
    }

    public Call<Object> postEventSurveyAnswers(int eventId, int surveyId, ArrayList<Object> answers) {
        Map<String, Object> map = new HashMap<>();
        map.put("event_id", eventId);
        map.put("survey_id", surveyId);
        map.put("answers", answers);
        return apiService.postEventSurveyAnswers(token(), map);
    }

    public Call<JsonObject> getEventRegisteredUserCount(int eventId) {
        return apiService.getEventRegisteredUserCount(eventId, token());
    }

    public Call<Events> getOneEvent(int eventId) {
        return apiService.getOneEvent(eventId, token());
    }

    public Call<ArrayList<Events>> getAllEventsForOnSpeaker(int speakerId) {
        return apiService.getAllEventsForOnSpeaker(speakerId, tokenMap());
    }

    public Call<EventFormPost.FormPostDetail> getOnePost(int postId) {
        return apiService.getOnePost(postId, token());
    }

    public Call<JsonObject> createOneForumPost(Map<String, RequestBody> partMap, List<MultipartBody.Part> files) {
        return apiService.createOneForumPost(token(), partMap, files);
    }

    public Call<JsonObject> createOneForumPostPlain(Map<String, String> map) {
        return apiService.createOneForumPostPlain(token(), map);
    }

    public Call<JsonObject> updateForumPost(int postId, Map<String, RequestBody> partMap, List<MultipartBody.Part> files) {
        return apiService.updateForumPost(postId, token(), partMap, files);
    }

    public Call<JsonObject> updateForumPostPlain(int postId, Map<String, String> map) {
        return apiService.updateForumPostPlain(postId, token(), map);
    }

    public Call<JsonObject> deleteForumPost(int postId) {
        return apiService.deleteForumPost(postId, token());
    }

    public Call<JsonObject> removePostAttachment(int postId, String attachmentId) {
        return apiService.removePostAttachment(postId, token(), Collections.singletonMap("attachment_id", attachmentId));
    }

    public Call<JsonObject> removeCommentAttachment(int commentId, String attachmentId) {
        return apiService.removeCommentAttachment(commentId, token(), Collections.singletonMap("attachment_id", attachmentId));
    }

    public Call<JsonObject> postForumComment(Map<String, RequestBody> partMap, List<MultipartBody.Part> files) {
        return apiService.postForumComment(token(), partMap, files);
    }

    public Call<JsonObject> postForumCommentPlain(Map<String, String> map) {
        return apiService.postForumCommentPlain(token(), map);
    }

    public Call<JsonObject> updateEventComment(int commentId, Map<String, RequestBody> partMap, List<MultipartBody.Part> files) {
        return apiService.updateEventComment(commentId, token(), partMap, files);
    }

    public Call<JsonObject> updateEventCommentPlain(int commentId, Map<String, String> map) {
        return apiService.updateEventCommentPlain(commentId, token(), map);
    }

    public Call<Object> deleteEventComment(int commentId) {
        return apiService.deleteEventComment(commentId, token());
    }

    /** Sets the caller's registration (event user row) to opted in (1) or out (0). */
    public Call<Events> updateEventUserMandatory(int eventUserId, int optIn) {
        return apiService.updateEventUserMandatory(eventUserId, token(), Collections.singletonMap("opt_in", String.valueOf(optIn)));
    }

    public Call<JsonObject> postEventFiles(int eventUserId, Map<String, RequestBody> partMap, List<MultipartBody.Part> files) {
        return apiService.postEventFiles(eventUserId, token(), partMap, files);
    }

    public Call<JsonObject> postEventPostPlain(int eventUserId, Map<String, String> map) {
        return apiService.postEventPostPlain(eventUserId, token(), map);
    }

    public Call<JsonObject> removeEventAttachment(int eventUserId, String attachmentId) {
        return apiService.removeEventAttachment(eventUserId, token(), Collections.singletonMap("attachment_id", attachmentId));
    }

    public Call<EventFormPost> getAllFormsForOneEvent(int eventId) {
        return apiService.getAllFormsForOneEvent(eventId, token());
    }

    public Call<ArrayList<EventLiveQA>> getAllQuestionsInOneAgenda(int agendaId) {
        return apiService.getAllQuestionsInOneAgenda(token(), agendaId);
    }

    public Call<EventLiveQA> postQuestion(int userId, int eventId, String question) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", String.valueOf(userId));
        map.put("event_id", String.valueOf(eventId));
        map.put("question", question);
        return apiService.postQuestion(token(), map);
    }

    /**
     * The venue lookup goes to the geocoding service, not to the app's backend; its URL goes
     * through backendUrl all the same, so a local stand-in can answer it.
     */
    public Call<EventLocationMapGoogleResponse> getMainEventLocation(String address) {
        // Built once per instance, on first use, with plain Gson: no Expose strategies, no
        // empty-body converter and no Rx adapter. Only ApiService methods that return Call can be
        // used through it, and the URL is fixed at that first call.
        if (mapsService == null) {
            mapsService = new Retrofit.Builder()
                    .baseUrl(backendUrl(MAPS_API_URL))
                    .client(OK_HTTP_CLIENT)
                    .callbackExecutor(MAIN_THREAD)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(ApiService.class);
        }
        return mapsService.getMainEventLocation(address);
    }
    //endregion

    //region My resources: collections, folders, bookmarks and sharing

    /**
     * Replaces the stored collections (with their templates and resources) in the background.
     */
    public void fetchAllCollectionsAndResources() {
        // The same replace pattern as fetchAllNotifications: insert each collection, then pass the
        // ids of all received collections to the helper; the insert helper also gets mContext.
        io(apiService.getAllCollectionsAndResources(tokenMap())).subscribe(collections -> {
            SQLiteDatabase db = openDatabase();
            for (Collection collection : collections) {
                Collection_Helper.insertCollections(mContext, collection, db);
            }
            Collection_Helper.deleteConflictedCollections(ids(collections.size(), i -> collections.get(i).getId()), db);
        }, LOG_ERROR);
    }

    /**
     * Replaces the stored folders in the background.
     */
    public void fetchAllFolders() {
        // The same replace pattern for folders, on the IO thread, with failures only logged.
        io(apiService.getUserActionContentFolders(tokenMap())).subscribe(folders -> {
            SQLiteDatabase db = openDatabase();
            for (Folder folder : folders) {
                Folder_Helper.insertUserActionContentFolder(folder, db);
            }
            Folder_Helper.deleteConflictedFolder(ids(folders.size(), i -> folders.get(i).getId()), db);
        }, LOG_ERROR);
    }

    /**
     * Replaces the stored bookmarks in the background.
     */
    public void fetchAllFolderContents() {
        // The same replace pattern for bookmarks, keyed by each bookmark's own id.
        io(apiService.getUserActionContentBookmarksSync(tokenMap())).subscribe(bookmarks -> {
            SQLiteDatabase db = openDatabase();
            for (FolderResources bookmark : bookmarks) {
                FolderResources_Helper.insertUserActionContentBookmarks(bookmark, db);
            }
            FolderResources_Helper.deleteConflictedBookmarks(ids(bookmarks.size(), i -> bookmarks.get(i).getId()), db);
        }, LOG_ERROR);
    }

    public Observable<List<Folder>> getUserActionContentFolders() {
        return io(apiService.getUserActionContentFolders(tokenMap()));
    }

    public Call<Folder> postCreatedFolderName(int userId, int parentFolderId, String name) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", String.valueOf(userId));
        map.put("parent_id", String.valueOf(parentFolderId));
        map.put("name", name);
        return apiService.postCreatedFolderName(token(), map);
    }

    public Call<Object> updateCreatedFolder(int folderId, String name) {
        return apiService.updateCreatedFolder(folderId, token(), Collections.singletonMap("name", name));
    }

    public Call<Object> deleteCreatedFolder(int folderId) {
        return apiService.deleteCreatedFolder(folderId, token());
    }

    public Observable<FolderResources> postUserActionContentBookmark(int contentId, int actionContentTemplateId, int userId,
                                                                     int userDownloadId, int folderId) {
        Map<String, String> map = new HashMap<>();
        map.put("content_id", String.valueOf(contentId));
        map.put("action_content_template_id", String.valueOf(actionContentTemplateId));
        map.put("user_id", String.valueOf(userId));
        map.put("user_action_pack_download_id", String.valueOf(userDownloadId));
        map.put("folder_id", String.valueOf(folderId));
        return io(apiService.postUserActionContentBookmark(token(), map));
    }

    /**
     * Deletes the bookmark on the server.
     */
    public Call<Object> patchUserActionContentBookmark(int bookmarkId) {
        return apiService.patchUserActionContentBookmark(bookmarkId, token());
    }

    public Observable<CollectionResource> getActionContentforCollectionResources(int actionContentTemplateId) {
        return io(apiService.getActionContentforCollectionResources(actionContentTemplateId, tokenMap()));
    }

    public Observable<CollectionResourceDownload> getCurrentFolderSingleVideoDownloadData(int contentId) {
        return io(apiService.getCurrentFolderSingleVideoDownloadData(contentId, token()));
    }

    public Observable<Collection> getCurrentCollectionAndResources(int collectionId) {
        return io(apiService.getCurrentCollectionAndResources(collectionId, tokenMap()));
    }

    public Observable<CollectionResourceDownload> getOneScormDownloadData(int actionContentTemplateId) {
        return io(apiService.getOneScormDownloadData(actionContentTemplateId, token()));
    }

    public Observable<FolderVideoDownload> getCurrentFolderAllVideosDownloadData(int folderId) {
        return io(apiService.getCurrentFolderAllVideosDownloadData(folderId, token()));
    }

    public Observable<FolderVideoDownload> getCurrentFolderAllScormDownloadData(int folderId) {
        return io(apiService.getCurrentFolderAllScormDownloadData(folderId, token()));
    }

    public Observable<List<CollectionResourceDownload>> getCurrentCollectionAllVideosDownloadData(int collectionId) {
        return io(apiService.getCurrentCollectionAllVideosDownloadData(collectionId, token()));
    }

    public Observable<List<CollectionResourceDownload>> getCurrentCollectionAllScormDownloadData(int collectionId) {
        return io(apiService.getCurrentCollectionAllScormDownloadData(collectionId, token()));
    }

    public Observable<CollectionResourceDownload> getOneVideoDownloadData(int actionContentTemplateId) {
        return io(apiService.getOneVideoDownloadData(actionContentTemplateId, token()));
    }

    /**
     * Asks for a share link; shareType as in postShareMyResourceAttachmentDetails.
     */
    public Call<Map<String, Object>> postShareMyResources(int[] contentIds, int[] actionContentTemplateIds,
                                                          int collectionId, int folderId, int shareType) {
        Map<String, Object> map = new HashMap<>();
        // All four id fields are always sent, whatever shareType is.
        map.put("content_ids", contentIds);
        map.put("action_content_template_ids", actionContentTemplateIds);
        map.put("collection_id", collectionId);
        map.put("folder_id", folderId);
        map.put("share_type", shareType);
        return apiService.postShareMyResources(token(), map);
    }

    /**
     * shareType tells which of the ids is shared: 0 contents, 1 templates, 2 a collection, 3 a
     * folder.
     */
    public Call<Map<String, Object>> postShareMyResourceAttachmentDetails(int[] contentIds, int[] actionContentTemplateIds,
                                                                          int collectionId, int folderId, String[] emails,
                                                                          String subject, String message, int shareType,
                                                                          int ccStatus) {
        Map<String, Object> map = new HashMap<>();
        map.put("content_ids", contentIds);
        map.put("action_content_template_ids", actionContentTemplateIds);
        map.put("collection_id", collectionId);
        map.put("folder_id", folderId);
        map.put("emails", emails);
        map.put("subject", subject);
        map.put("message", message);
        map.put("share_type", shareType);
        // The key is ccStatus, in camel case, unlike the snake_case keys around it.
        map.put("ccStatus", ccStatus);
        return apiService.postShareMyResourceAttachmentDetails(token(), map);
    }

    public Observable<ResponseMessage> postShareAttachment(ShareAttachment attachment) {
        return io(apiService.postShareAttachment(token(), attachment));
    }

    public Call<List<UserContact>> getUserContactEmails() {
        return apiService.getUserContactEmails(token());
    }

    public Call<JsonObject> postUserContacts(String firstName, String lastName, String email, String phone,
                                             String createDate, String updateDate) {
        // The dates are passed through as the strings the caller formatted.
        JsonObject contact = new JsonObject();
        contact.addProperty("first_name", firstName);
        contact.addProperty("last_name", lastName);
        contact.addProperty("email", email);
        contact.addProperty("phone", phone);
        contact.addProperty("create_date", createDate);
        contact.addProperty("update_date", updateDate);
        return apiService.postUserContacts(token(), contact);
    }
    //endregion

    /**
     * Skips, in one direction, the fields whose @Expose turns that direction off (for example the
     * View held by TimeTrackingBulk_WithView); fields without @Expose are kept.
     */
    private static class ExposeExclusion implements ExclusionStrategy {
        /**
         * True for the serialization strategy and false for the deserialization one; it picks
         * which Expose flag is read.
         */
        private final boolean serializing;

        ExposeExclusion(boolean serializing) {
            this.serializing = serializing;
        }

        @Override
        public boolean shouldSkipField(FieldAttributes field) {
            Expose expose = field.getAnnotation(Expose.class);
            // For example, with @Expose(serialize = false) on a field, the serializing strategy
            // skips the field and the deserializing one keeps it, since deserialize defaults to
            // true. A field with no @Expose gives null here and is kept.
            return expose != null && !(serializing ? expose.serialize() : expose.deserialize());
        }

        @Override
        public boolean shouldSkipClass(Class<?> clazz) {
            // No class is skipped as a whole; only single fields are.
            return false;
        }
    }

    /**
     * Reads an empty response body as null, so endpoints that answer 200 with no content complete
     * instead of failing in the JSON parser.
     */
    private static class NullOnEmptyConverterFactory extends Converter.Factory {
        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            // The next converter in line, normally Gson's, since nextResponseBodyConverter skips
            // this factory.
            Converter<ResponseBody, Object> next = retrofit.nextResponseBodyConverter(this, type, annotations);
            // contentLength() is -1 when the length is unknown, as with chunked bodies, so only
            // bodies declared empty become null; all others go to the next converter.
            return body -> body.contentLength() == 0 ? null : next.convert(body);
        }
    }
}
