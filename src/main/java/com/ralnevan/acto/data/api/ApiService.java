/*
 * Declares the app's HTTP endpoints as Retrofit methods, each turned into a request against the
 * Retrofit instance's base URL unless it takes a full @Url or starts with a slash. Methods
 * returning rx Observable send nothing until subscribed, and every new subscription sends the
 * request again. Methods returning Call run through execute or enqueue, and a Call runs only once,
 * so retry with clone. Many methods pass the session token as the access-token query parameter,
 * either directly or inside an options map, and bodies and replies go through whatever converter
 * the Retrofit instance registers.
 */
package com.ralnevan.acto.data.api;

import com.ralnevan.acto.data.models.ActionContent;
import com.ralnevan.acto.data.models.ActionPack;
import com.ralnevan.acto.data.models.ActionPackBookmark;
import com.ralnevan.acto.data.models.ActionToolUpdate;
import com.ralnevan.acto.data.models.AppVersionResponse;
import com.ralnevan.acto.data.models.CategoryList;
import com.ralnevan.acto.data.models.ClickTrackingList;
import com.ralnevan.acto.data.models.ClickTrackingVideo;
import com.ralnevan.acto.data.models.CoachinLeaderBoardVideo;
import com.ralnevan.acto.data.models.CoachingLeaderBoardChannel;
import com.ralnevan.acto.data.models.CoachingMentor;
import com.ralnevan.acto.data.models.CoachingScenario;
import com.ralnevan.acto.data.models.Collection;
import com.ralnevan.acto.data.models.CollectionResource;
import com.ralnevan.acto.data.models.CollectionResourceDownload;
import com.ralnevan.acto.data.models.ContinuousLearningScore;
import com.ralnevan.acto.data.models.CustomActionContent;
import com.ralnevan.acto.data.models.CustomHomeScreen;
import com.ralnevan.acto.data.models.DomainTheme;
import com.ralnevan.acto.data.models.EventFormPost;
import com.ralnevan.acto.data.models.EventLiveQA;
import com.ralnevan.acto.data.models.EventLocationMapGoogleResponse;
import com.ralnevan.acto.data.models.EventPoll;
import com.ralnevan.acto.data.models.EventPollResult;
import com.ralnevan.acto.data.models.EventQuiz;
import com.ralnevan.acto.data.models.EventQuizQuestionPassingGrade;
import com.ralnevan.acto.data.models.EventSurvey;
import com.ralnevan.acto.data.models.Events;
import com.ralnevan.acto.data.models.ExternalLink;
import com.ralnevan.acto.data.models.Feedback;
import com.ralnevan.acto.data.models.Folder;
import com.ralnevan.acto.data.models.FolderResources;
import com.ralnevan.acto.data.models.FolderVideoDownload;
import com.ralnevan.acto.data.models.LeaderBoardDetails;
import com.ralnevan.acto.data.models.MPDownloadPackage;
import com.ralnevan.acto.data.models.MS_Office_Helper;
import com.ralnevan.acto.data.models.MessageSentEmail;
import com.ralnevan.acto.data.models.NotificationAssignedUser;
import com.ralnevan.acto.data.models.NotificationComment;
import com.ralnevan.acto.data.models.NotificationPost;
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
import com.ralnevan.acto.data.models.UserActionObject;
import com.ralnevan.acto.data.models.UserActionPackDownload;
import com.ralnevan.acto.data.models.UserActionStatus;
import com.ralnevan.acto.data.models.UserCertificationStatus;
import com.ralnevan.acto.data.models.UserContact;
import com.ralnevan.acto.data.models.UserDevice;
import com.ralnevan.acto.data.models.UserFeedbackStatus;
import com.ralnevan.acto.data.models.UserLogin;
import com.ralnevan.acto.data.models.UserLoginResponse;
import com.ralnevan.acto.data.models.UserMilestoneStatus;
import com.ralnevan.acto.data.models.UserNotificaionsCompose;
import com.ralnevan.acto.data.models.UserNotification;
import com.ralnevan.acto.data.models.UserNotificationComposePermission;
import com.ralnevan.acto.data.models.UserProfile;
import com.ralnevan.acto.data.models.UserQuizStatus;
import com.ralnevan.acto.data.models.UserSalesForceLogin;
import com.ralnevan.acto.data.models.UserSession;
import com.ralnevan.acto.data.models.UserStatus;
import com.ralnevan.acto.data.models.UserVerify;
import com.ralnevan.acto.data.models.UserVerifyResponse;
import com.ralnevan.acto.data.models.ViltEnroll;
import com.ralnevan.acto.data.models.ViltSession;
import com.ralnevan.acto.data.models.ZendeskUserBaseObject;
import com.ralnevan.acto.data.models.ZendeskUserCreateObject;
import com.ralnevan.acto.data.models.ZendeskUserUpdateBaseObject;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import rx.Observable;

/**
 * Retrofit's create builds the implementation from these annotations, and each method must carry
 * exactly one HTTP method annotation. Without validateEagerly, a bad annotation only throws when
 * that method is first called. Overloads such as the two getActionContent methods are told apart
 * by Java's parameter types, not by the URL.
 */
public interface ApiService {

    /**
     * The UserLogin body is serialized by the registered converter. Through an Observable, a
     * non-2xx reply arrives as onError carrying an HttpException, not as onNext.
     */
    @POST("site/signup")
    Observable<UserLoginResponse> postSignUp(@Body UserLogin userLogin);

    @POST("site/external-signup")
    Observable<UserLoginResponse> postSignUpExternalLink(
            @Query("token") String token,
            @Body UserLogin userLogin);

    /**
     * The JSON body keys come entirely from the caller's map; this interface fixes none of them.
     */
    @POST("site/forgotpassword")
    Observable<ResponseMessage> postForgotPassword(@Body Map<String, String> body);

    /**
     * Sends both an access-token query parameter and a map body, so the caller must already hold a
     * token for this sign-on call.
     */
    @POST("site/sso")
    Observable<UserLoginResponse> postActiveDirectoryUserResponse(
            @Query("access-token") String accessToken,
            @Body Map<String, String> body);

    /**
     * language_id is a primitive int, so it is always sent; a caller passing 0 sends language_id=0
     * rather than leaving the parameter out.
     */
    @GET("onboarding-video")
    Observable<ArrayList<OnboardVideoDetails>> getOnboardVideoURLs(@Query("access-token") String accessToken,
                                                                    @Query("language_id") int language_id);

    /**
     * Email and password login; the same UserLoginResponse type comes back from the signup, single
     * sign-on and recovery calls.
     */
    @POST("site/login")
    Observable<UserLoginResponse> postLogin(@Body UserLogin userLogin);

    /**
     * Same response type as postLogin, but the body is UserSalesForceLogin rather than UserLogin.
     */
    @POST("site/salesforcelogin")
    Observable<UserLoginResponse> postSalesForceLogin(@Body UserSalesForceLogin userLogin);

    /**
     * Recovery sends a full UserLogin object, while postForgotPassword sends only a string map.
     */
    @POST("site/passwordrecovery")
    Observable<UserLoginResponse> postPasswordRecovery(@Body UserLogin userLogin);

    /**
     * Returns a Call, unlike the other site calls, so the caller chooses execute or enqueue. On a
     * non-2xx reply, body() is null and errorBody() holds the server text.
     */
    @POST("site/verify-user")
    Call<UserVerifyResponse> postVerify(@Body UserVerify userVerify);

    /**
     * The body map keys are supplied by the caller.
     */
    @POST("site/veeva-login")
    Observable<UserLoginResponse> postVeevaLogin(@Body Map<String, String> body);

    /**
     * Carries no access-token; only the domain name selects which theme is returned.
     */
    @GET("site/domain-theme")
    Observable<DomainTheme> getDomainTheme(@Query("domain_name") String domainName);

    /**
     * The reply is parsed into AppVersionResponse; comparing it with the installed version happens
     * outside this interface.
     */
    @GET("user-device/androidversion")
    Observable<AppVersionResponse> getLatestAppVersion(@Query("access-token") String accessToken);

    @GET("action-pack/bulkcomplete")
    Observable<List<ActionPack>> getActionPackBulk(@QueryMap Map<String, String> body);

    /**
     * One call returns the whole CategoryList wrapper rather than a bare list.
     */
    @GET("category")
    Observable<CategoryList> getCategory(@Query("access-token") String accessToken);

    /**
     * Returns a Call, so failures show up in the Response or in onFailure, not as an Rx error.
     */
    @GET("custom-home-screen")
    Call<CustomHomeScreen> getCustomHomeScreen(@Query("access-token") String accessToken);

    /**
     * The trailing slash in the path is kept in the final URL. Both ids are primitive ints and so
     * are always sent.
     */
    @GET("user/has-permission/")
    Call<UserNotificationComposePermission> getUserPermission(@Query("access-token") String accessToken,
                                                              @Query("entity_type_id") int entity_type_id,
                                                              @Query("status_type_id") int status_type_id);

    /**
     * Sends a POST to the save path, whatever the method name suggests. Declaring the reply as
     * Object lets the converter accept any JSON shape.
     */
    @POST("user-action-tool-status/save")
    Call<Object> patchActionToolStatus2(@Query("access-token") String accessToken,
                                        @Body ActionToolUpdate toolUpdate);

    /**
     * The UserActionObject goes in the JSON body, while the options map becomes query parameters.
     */
    @POST("user-action-statuses")
    Observable<UserActionStatus> postUserActionStatus(
            @Body UserActionObject userActionObject,
            @QueryMap Map<String, String> options);

    /**
     * The same resource as postUserActionStatus, read with GET; the filters come only from the
     * options map.
     */
    @GET("user-action-statuses")
    Observable<List<UserActionStatus>> getUserActionStatuses(@QueryMap Map<String, String> options);

    /**
     * Shares its endpoint with postActionTimeSpent. The two differ only in the body type, so the
     * server receives whatever fields each model serializes.
     */
    @POST("user-action-content-status/updatetimespent")
    Call<Object> postTimeSpent(@Query("access-token") String accessToken,
                               @Body TimeTrackingSimpleContent simpleContent);

    /**
     * The same URL as postTimeSpent, with a TimeTrackingBase body instead of
     * TimeTrackingSimpleContent.
     */
    @POST("user-action-content-status/updatetimespent")
    Call<Object> postActionTimeSpent(@Query("access-token") String accessToken,
                                     @Body TimeTrackingBase content);

    /**
     * A bulk variant that sends many time entries inside one TimeTrackingBulk body.
     */
    @POST("user-action-content-status/updatebulktimespent")
    Call<Object> postBulkTimeSpent(@Query("access-token") String accessToken,
                                   @Body TimeTrackingBulk bulkContent);

    /**
     * Click counts are batched in a ClickTrackingList, while video clicks use the separate
     * endpoint below.
     */
    @POST("user-action-content-status/updateclickcount")
    Call<Object> postClickCount(@Query("access-token") String accessToken,
                                @Body ClickTrackingList clickTrackingList);

    /**
     * A single ClickTrackingVideo per request.
     */
    @POST("user-action-content-status/updatevideoclick")
    Call<Object> postClickVideo(@Query("access-token") String accessToken,
                                @Body ClickTrackingVideo clickTrackingVideo);

    /**
     * The score model is serialized as the body, and the reply is read as an untyped Object.
     */
    @POST("user-action-content-status/updatecontinuouslearningscore")
    Call<Object> postContinuousLearningScore(@Query("access-token") String accessToken,
                                             @Body ContinuousLearningScore score);

    /**
     * Records a screen visit from the UserSession body.
     */
    @POST("visits")
    Call<Object> postScreenSession(@Query("access-token") String accessToken,
                                   @Body UserSession userSession);

    /**
     * The body map holds Integer values only, so every field sent must be numeric.
     */
    @POST("notification-resource-visit/create")
    Call<Object> postScenarioFilesTimeTracking(@Query("access-token") String accessToken,
                                               @Body Map<String, Integer> map);

    /*---Messages--*/

    @GET("user-notification-status/coaching-messages")
    Observable<List<UserNotification>> getUserNotificationStatusforCoachingMessages(@QueryMap Map<String, String> options);

    /**
     * The comment id goes in the path and is percent-encoded. Values in the Object map are
     * serialized by their runtime types, so numbers and strings both pass through.
     */
    @PATCH("notification-comments/{id}")
    Call<NotificationComment> postVideoRateForCoachingMessages(@Path("id") int id, @Query("access-token") String accessToken,
                                                               @Body Map<String, Object> options);

    /**
     * Sends the same GET as getAllUserNotificationStatus; the two differ only in the options map
     * each caller builds.
     */
    @GET("user-notification-status/messages")
    Call<List<UserNotification>> getUserNotificationStatus(@QueryMap Map<String, String> options);

    /**
     * Identical request to the method above; any difference in results comes from the query
     * options passed.
     */
    @GET("user-notification-status/messages")
    Call<List<UserNotification>> getAllUserNotificationStatus(@QueryMap Map<String, String> options);

    /**
     * The same PATCH as postVideoRateForCoachingMessages, but it runs as a Call and reads the
     * reply as a string map instead of a NotificationComment.
     */
    @PATCH("notification-comments/{id}")
    Call<Map<String,String>> postVideoRateForMessages(@Path("id") int id, @Query("access-token") String accessToken,
                                                      @Body Map<String, Object> options);

    /**
     * Shares its URL with patchArchived; which field changes depends only on the body map the
     * caller supplies.
     */
    @PATCH("user-notification-statuses/{id}")
    Observable<UserNotification> patchViewed(@Path("id") int id,
                                             @QueryMap Map<String, String> options,
                                             @Body Map<String, String> viewed);

    /**
     * The same PATCH as patchViewed, with the archived flag expected in the body map.
     */
    @PATCH("user-notification-statuses/{id}")
    Observable<UserNotification> patchArchived(@Path("id") int id,
                                               @QueryMap Map<String, String> options,
                                               @Body Map<String, String> archived);

    /*---Notifications--*/

    @GET("user-notification-status/messages")
    Observable<List<UserNotification>> getUserNotificationStatusforMessages(@QueryMap Map<String, String> options);

    /**
     * notification_id is a String here, so any text is percent-encoded into the path segment.
     */
    @GET("notifications/{notification_id}")
    Call<UserNotification> getNotificationDetails(@Path("notification_id") String notification_id, @Query("access-token") String accessToken);

    /**
     * Comment paging and filtering rely entirely on the options map.
     */
    @GET("notification-comments")
    Call<List<NotificationComment>> getUserNotificationComments(@QueryMap Map<String, String> options);

    @GET("action-feedbacks")
    Observable<List<Feedback>> getFeedback(@QueryMap Map<String, String> options);

    /**
     * Fetches one template by id and maps it onto CollectionResource.
     */
    @GET("action-content-templates/{id}")
    Observable<CollectionResource> getActionContentforCollectionResources(@Path("id") int id,
                                                                          @QueryMap Map<String, String> options);

    /**
     * The path here is singular collection, while the single-item call below uses
     * collections/{id}.
     */
    @GET("collection")
    Observable<List<Collection>> getAllCollectionsAndResources(@QueryMap Map<String, String> options);

    /**
     * Returns one Collection with its resources for the given id.
     */
    @GET("collections/{id}")
    Observable<Collection> getCurrentCollectionAndResources(@Path("id") int id,
                                                            @QueryMap Map<String, String> options);

    /**
     * Lists all scenarios and takes only the token.
     */
    @GET("scenarios")
    Observable<List<CoachingScenario>> getCoachingScenarios(@Query("access-token") String accessToken);

    /**
     * Fetches a single scenario by id.
     */
    @GET("scenarios/{id}")
    Observable<CoachingScenario> getCoachingScenario(@Path("id") int id,
                                                     @Query("access-token") String accessToken);

    /**
     * Lists the leaderboard videos; a single video comes from getOneLeaderBoardVideo.
     */
    @GET("leaderboard-videos")
    Observable<List<CoachinLeaderBoardVideo>> getCoachingLeaderBoardVideos(@Query("access-token") String accessToken);

    @GET("leaderboard-videos/{id}")
    Observable<CoachinLeaderBoardVideo> getOneLeaderBoardVideo(@Path("id") int id,
                                                               @Query("access-token") String accessToken);

    /**
     * Quiz answers go in an untyped map, and the reply is parsed as EventQuizQuestionPassingGrade.
     */
    @POST("quiz-attempts")
    Call<EventQuizQuestionPassingGrade> postEventQuizAnswers(@Query("access-token") String accessToken,
                                                             @Body Map<String, Object> map);


    /**
     * Returns ArrayList rather than List, so the converter must build that concrete type.
     */
    @GET("action-quizzes/questions/{quiz_id}")
    Observable<ArrayList<QuizQuestion>> getQuizQuestions(@Path("quiz_id") int quizId,
                                                        @Query("access-token") String accessToken);

    /**
     * The image question is selected purely through the query options.
     */
    @GET("action-quiz-question/image")
    Observable<QuizQuestion> getQuizQuestionTypeImageV15(@QueryMap Map<String, String> options);

    /**
     * quiz_id is an int and is always sent; the path keeps its trailing slash.
     */
    @GET("user-quiz-status/attempt-count/")
    Call<QuizAttampt> getQuizAttemptCount(@Query("quiz_id") int quizId,
                                          @Query("access-token") String accessToken);

    /**
     * Action contents come back merged with the user's data into one CustomActionContent.
     */
    @GET("action-contents/action-detail")
    Observable<CustomActionContent> getActionContentsWithUserData(@QueryMap Map<String, String> options);

    /**
     * The JSON-body twin of postForumComment, for comments that have no attachments.
     */
    @POST("forum-post-comments")
    Call<JsonObject> postForumCommentPlain(
            @Query("access-token") String accessToken,
            @Body Map<String, String> options);

    /**
     * Each PartMap entry becomes a form part named by its key. Each MultipartBody.Part in the list
     * is added as given, so every file part must carry its own name, for example one built with
     * createFormData.
     */
    @Multipart
    @POST("forum-post-comments")
    Call<JsonObject> postForumComment(@Query("access-token") String accessToken,
                                      @PartMap Map<String, RequestBody> partMap,
                                      @Part List<MultipartBody.Part> file);

    /**
     * The comment id goes in the query string and not the path, unlike removeEventAttachment.
     */
    @PATCH("forum-post-comment/remove-attachment")
    Call<JsonObject> removeCommentAttachment(
            @Query("id") int id,
            @Query("access-token") String accessToken,
            @Body Map<String, String> options);

    /**
     * Takes the post id as a query parameter, the same way removeCommentAttachment does.
     */
    @PATCH("forum-post/remove-attachment")
    Call<JsonObject> removePostAttachment(
            @Query("id") int id,
            @Query("access-token") String accessToken,
            @Body Map<String, String> options);

    /**
     * The id is placed in the path here, while the two remove calls above put it in the query.
     */
    @PATCH("event-users/remove-attachment/{id}")
    Call<JsonObject> removeEventAttachment(
            @Path("id") int id,
            @Query("access-token") String accessToken,
            @Body Map<String, String> options);

    /**
     * The reply is read as a JsonObject, so the caller parses whatever fields it needs.
     */
    @DELETE("forum-posts/{id}")
    Call<JsonObject> deleteForumPost(
            @Path("id") int id,
            @Query("access-token") String accessToken);


    /**
     * The JSON-body twin of createOneForumPost, for posts without files.
     */
    @POST("forum-posts")
    Call<JsonObject> createOneForumPostPlain(@Query("access-token") String accessToken,
                                             @Body Map<String, String> options);

    /**
     * The plain update uses PATCH, while the multipart updateForumPost sends POST to the same
     * path.
     */
    @PATCH("forum-posts/{id}")
    Call<JsonObject> updateForumPostPlain(
            @Path("id") int id,
            @Query("access-token") String accessToken,
            @Body Map<String, String> options);

    /**
     * The plain counterpart of updateEventComment, sending a JSON map with PATCH.
     */
    @PATCH("forum-post-comments/{id}")
    Call<JsonObject> updateEventCommentPlain(
            @Path("id") int id,
            @Query("access-token") String accessToken,
            @Body Map<String, String> options);

    /**
     * Multipart create: text fields go through the PartMap and files through the part list.
     */
    @Multipart
    @POST("forum-posts")
    Call<JsonObject> createOneForumPost(@Query("access-token") String accessToken,
                                        @PartMap Map<String, RequestBody> partMap,
                                        @Part List<MultipartBody.Part> file);

    /**
     * Sends POST to forum-posts/{id}, not PATCH, because it carries multipart form data.
     */
    @Multipart
    @POST("forum-posts/{id}")
    Call<JsonObject> updateForumPost(
            @Path("id") int id,
            @Query("access-token") String accessToken,
            @PartMap Map<String, RequestBody> partMap,
            @Part List<MultipartBody.Part> file);

    /**
     * Like updateForumPost, the multipart comment update is a POST to the item path.
     */
    @Multipart
    @POST("forum-post-comments/{id}")
    Call<JsonObject> updateEventComment(
            @Path("id") int id,
            @Query("access-token") String accessToken,
            @PartMap Map<String, RequestBody> partMap,
            @Part List<MultipartBody.Part> file);

    /**
     * Takes the event id as a query parameter and returns the EventFormPost wrapper.
     */
    @GET("forum-posts")
    Call<EventFormPost> getAllFormsForOneEvent(@Query("event_id") int event_id,
                                               @Query("access-token") String accessToken);

    /**
     * Parses the reply into the nested FormPostDetail type rather than the outer EventFormPost.
     */
    @GET("forum-posts/{id}")
    Call<EventFormPost.FormPostDetail> getOnePost(@Path("id") int id,
                                                  @Query("access-token") String accessToken);

    /**
     * Returns Object, so an empty or arbitrary JSON reply still parses.
     */
    @DELETE("forum-post-comments/{id}")
    Call<Object> deleteEventComment(@Path("id") int id,
                                    @Query("access-token") String accessToken);

    /**
     * Fetches one event by id, while getAllEvents returns the full list.
     */
    @GET("events/{id}")
    Call<Events> getOneEvent(@Path("id") int id,
                             @Query("access-token") String accessToken);

    /**
     * Shares its PATCH endpoint with postEventPostPlain but parses the reply into Events.
     */
    @PATCH("event-users/{id}")
    Call<Events> updateEventUserMandatory(@Path("id") int id,
                                          @Query("access-token") String accessToken,
                                          @Body Map<String, String> options);

    @GET("events")
    Observable<ArrayList<Events>> getAllEvents(@Query("access-token") String accessToken);

    /**
     * The search record is sent as a string map, and the reply is ignored through the Object type.
     */
    @POST("user-search-statuses")
    Call<Object> postUserSearchResult(@Query("access-token") String accessToken,
                                      @Body Map<String, String> options);

    /**
     * The options map goes in the query and the status map in the body.
     */
    @POST("user-feedback-statuses")
    Observable<UserFeedbackStatus> postFeedbackStatus(@QueryMap Map<String, String> options,
                                                      @Body Map<String, String> status);

    /**
     * Despite the name, this fetches a single poll by id.
     */
    @GET("polls/{id}")
    Call<EventPoll> getAllEventPoll(@Path("id") int id,
                                    @Query("access-token") String accessToken);

    /**
     * The poll id goes in the path and the event id in the query; both are ints and always sent.
     */
    @GET("polls/results/{id}")
    Call<EventPollResult> getEventPollResult(@Path("id") int id,
                                             @Query("access-token") String accessToken,
                                             @Query("event_id") int event_id);

    /**
     * Poll answers are sent as an Integer map.
     */
    @POST("poll-submissions")
    Call<Object> postEventPollQuiz(@Query("access-token") String accessToken,
                                   @Body Map<String, Integer> map);

    /**
     * The reply is decoded into a generic string-to-Object map.
     */
    @POST("leaderboard-videos")
    Call<Map<String, Object>> postVideoToCoachingLeaderBoard(@Query("access-token") String accessToken,
                                                             @Body Map<String, Object> options);

    /**
     * Partial update of a leaderboard video, returning the updated video.
     */
    @PATCH("leaderboard-videos/{id}")
    Observable<CoachinLeaderBoardVideo> updateLeaderBoardVideo(@Path("id") int id,
                                                               @Query("access-token") String accessToken,
                                                               @Body Map<String, Object> options);

    /**
     * Likes are created through an Integer map body, while unlikes use the DELETE call further
     * down.
     */
    @POST("comment-likes")
    Observable<Object> postLikeCoachingLeaderBoardVideo(@Query("access-token") String accessToken,
                                                        @Body Map<String, Integer> options);

    @GET("channels")
    Observable<List<CoachingLeaderBoardChannel>> getCoachingChannels(@Query("access-token") String accessToken);

    /**
     * Creates a comment with a POST to a path ending in create, not to a plain collection path.
     */
    @POST("leaderboard-video-comment/create")
    Observable<Object> createFeedComment(@Query("access-token") String accessToken,
                                               @Body Map<String, String> options);

    /**
     * Shares its DELETE with deleteLeaderBoardVideo1. This one expects the reply to be a JSON
     * array of videos.
     */
    @DELETE("leaderboard-videos/{id}")
    Observable<List<CoachinLeaderBoardVideo>> deleteLeaderBoardVideo(@Path("id") int id,
                                                          @Query("access-token") String accessToken);

    /**
     * The same DELETE as deleteLeaderBoardVideo, but reading the reply as Object accepts any JSON
     * shape.
     */
    @DELETE("leaderboard-videos/{id}")
    Observable<Object> deleteLeaderBoardVideo1(@Path("id") int id,
                                             @Query("access-token") String accessToken);

    /**
     * The like is removed by the comment id in the path rather than by a like id.
     */
    @DELETE("comment-likes/unlike/{notification_comment_id}")
    Observable<Object> postUnLikeCoachingLeaderBoardVideo(@Path("notification_comment_id") int notification_comment_id,
                                                          @Query("access-token") String accessToken);

    /**
     * The comment id goes in the query as id, and the changed fields go in the body.
     */
    @PATCH("leaderboard-video-comment/update")
    Observable<Object> updateFeedComment(@Query("id") int comment_id,
                                         @Query("access-token") String accessToken,
                                         @Body Map<String, String> options);

    /**
     * The comment id is passed as a query parameter, matching updateFeedComment.
     */
    @DELETE("leaderboard-video-comment/delete")
    Observable<Object> deleteFeedComment(@Query("id") int comment_id,
                                         @Query("access-token") String accessToken);

    /**
     * The plain-text counterpart of postCommentImage, with the whole NotificationPost as the JSON
     * body.
     */
    @POST("notification-comments")
    Call<NotificationComment> postPlainComment(@Query("access-token") String accessToken,
                                               @Body NotificationPost notificationPost);

    /**
     * Takes a single file part rather than a list; any other fields go through the PartMap.
     */
    @Multipart
    @POST("notification-comments")
    Call<NotificationComment> postCommentImage(@Query("access-token") String accessToken,
                                               @PartMap Map<String, RequestBody> partMap,
                                               @Part MultipartBody.Part file);

    /**
     * Fetches one survey by id.
     */
    @GET("surveys/{id}")
    Call<EventSurvey> getEventSurvey(@Path("id") int id,
                                                 @Query("access-token") String accessToken);

    /**
     * The Java parameter is named event_id but fills the path's {id} segment.
     */
    @GET("events/registered-user-count/{id}")
    Call<JsonObject> getEventRegisteredUserCount(
            @Path("id") int event_id,
            @Query("access-token") String accessToken);

    /**
     * Survey answers are posted as an untyped map.
     */
    @POST("survey-responses")
    Call<Object> postEventSurveyAnswers(@Query("access-token") String accessToken,
                                        @Body Map<String, Object> map);

    /**
     * Fetches one event quiz by id.
     */
    @GET("quizzes/{id}")
    Call<EventQuiz> getEventQuiz(@Path("id") int id,
                                 @Query("access-token") String accessToken);

    /**
     * Registers a device token: the options go in the query and the token fields in the body.
     */
    @POST("user-devices")
    Observable<UserDevice> postUserDeviceToken(@QueryMap Map<String, String> options,
                                               @Body Map<String, String> body);

    /**
     * Updates an existing device record by id, returning the updated UserDevice.
     */
    @PATCH("user-devices/{id}")
    Observable<UserDevice> patchUserDevice(
            @Path("id") int id,
            @QueryMap Map<String, String> options,
            @Body Map<String, String> data);

    /**
     * The same user-notification-statuses PATCH as patchViewed, but it takes a token and an Object
     * map body.
     */
    @PATCH("user-notification-statuses/{notification_id}")
    Call<Object> postCoachingDetailsPageTracking(@Path("notification_id") int id, @Query("access-token") String accessToken,
                                                 @Body Map<String, Object> options);

    /**
     * Both read-marking calls send a caller-built JsonObject and return one, leaving field
     * handling to the caller.
     */
    @PATCH("user-notification-status/mark-messages-read")
    Call<JsonObject> updateUserMessagesStatus(@Query("access-token") String accessToken, @Body JsonObject data);

    /**
     * Counterpart of updateUserMessagesStatus, aimed at notifications instead of messages.
     */
    @PATCH("user-notification-status/mark-notifications-read")
    Call<JsonObject> updateUserNotificationStatus(@Query("access-token") String accessToken, @Body JsonObject data);

    /**
     * Badge counts are read as a String map, so numbers arrive as text and must be parsed by the
     * caller.
     */
    @GET("user-notification-status/badge-counts")
    Call<Map<String, String>> getUnreadNotificationsAndMessagesCount(@Query("access-token") String accessToken);

    @POST("custom-home-screen-button/navigate")
    Observable<Object> deployContentForHomeScreen(@Query("id") int id,
                                                         @Query("access-token") String accessToken);

    /**
     * Creating a bookmark returns the stored item as FolderResources.
     */
    @POST("user-action-content-bookmarks")
    Observable<FolderResources> postUserActionContentBookmark(@Query("access-token") String accessToken,
                                                              @Body Map<String, String> map);

    /**
     * Despite its name, this sends a DELETE that removes the bookmark with this id.
     */
    @DELETE("user-action-content-bookmarks/{id}")
    Call<Object> patchUserActionContentBookmark(@Path("id") int id,
                                                @Query("access-token") String accessToken);

    /**
     * Returns the leaderboard list and takes only the token.
     */
    @GET("user/leaderboard")
    Observable<List<LeaderBoardDetails>> getLeaderBoardDetails(@Query("access-token") String accessToken);

    /**
     * Bookmarks are filtered by the query options; the reply is a list of FolderResources.
     */
    @GET("user-action-content-bookmarks")
    Observable<List<FolderResources>> getUserActionContentBookmarksSync(@QueryMap Map<String, String> options);

    /**
     * The same GET as getUserActionContentFoldersResponse, with the reply typed as List instead of
     * ArrayList.
     */
    @GET("user-action-content-folders")
    Observable<List<Folder>> getUserActionContentFolders(@QueryMap Map<String, String> options);

    /**
     * Identical request to getUserActionContentFolders; only the declared collection type differs.
     */
    @GET("user-action-content-folders")
    Observable<ArrayList<Folder>> getUserActionContentFoldersResponse(@QueryMap Map<String, String> options);

    /**
     * The new folder's fields go in the string map body, and the created Folder is returned.
     */
    @POST("user-action-content-folders")
    Call<Folder> postCreatedFolderName(
            @Query("access-token") String accessToken,
            @Body Map<String, String> options);

    /**
     * Renames or changes a folder by id with a PATCH.
     */
    @PATCH("user-action-content-folders/{id}")
    Call<Object> updateCreatedFolder(@Path("id") int id,
                                     @Query("access-token") String accessToken,
                                     @Body Map<String,String> data);

    /**
     * Deletes the folder with this id.
     */
    @DELETE("user-action-content-folders/{id}")
    Call<Object> deleteCreatedFolder(@Path("id") int id,
                                     @Query("access-token") String accessToken);

    /**
     * Uses only domain_id, with no access-token, and returns a list of field names.
     */
    @GET("external-link/custom-fields")
    Call<ArrayList<String>> getExternalCustomFields(@Query("domain_id") int domain_id);

    /**
     * Saves custom fields for the current user and returns the updated User.
     */
    @PATCH("user/add-custom-fields")
    Observable<User> patchExternalCustomFields(@Query("access-token") String accessToken,
                                               @Body Map<String, String> map);

    /**
     * Changes only the profile fields placed in the string map.
     */
    @PATCH("users/{id}")
    Observable<UserProfile> patchUserProfile(@Path("id") int id,
                                             @Query("access-token") String accessToken,
                                             @Body Map<String, String> profile);

    /**
     * The checklist status id goes in the path, and the new values go in the string map body.
     */
    @PATCH("user-checklist-statuses/{id}")
    Call<Object> patchCheckListStatus(
            @Path("id") int id,
            @Query("access-token") String accessToken,
            @Body Map<String, String> map);

    /**
     * Each tracking call sends numeric fields as an Integer map.
     */
    @POST("user-action-content-status/bookmark-data")
    Call<Object> postFolderResourceTimeTracking(
            @Query("access-token") String accessToken,
            @Body Map<String, Integer> map);

    /**
     * Tracks time on collection templates with the same Integer map body.
     */
    @POST("user-action-content-template-statuses")
    Call<Object> postCollectionResourceTimeTracking(
            @Query("access-token") String accessToken,
            @Body Map<String, Integer> map);

    /**
     * Glossary visits send String values, unlike the Integer maps of the two calls above.
     */
    @POST("glossary-visits")
    Call<Object> postGlossaryResourceTimeTracking(
            @Query("access-token") String accessToken,
            @Body Map<String, String> map);

    /**
     * The leading slash makes Retrofit keep only the base URL's scheme and host, so a base ending
     * in /v1/ yields /me/videos and not /v1/me/videos. All three headers come from the caller, and
     * a null header value is left out.
     */
    @POST("/me/videos")
    Call<Object> getUploadUrl(
            @Header("Authorization") String authorization,
            @Header("Content-Type") String type,
            @Header("Accept") String accept,
            @Body Map<String,Object> data);

    /**
     * Coaching resource visits are sent as an Integer map.
     */
    @POST("comment-resource-visits")
    Call<Object> postCoachingResourceTracking(
            @Query("access-token") String accessToken,
            @Body Map<String , Integer> map);

    /**
     * The Rx overload, which takes an options map.
     */
    @GET("action-contents/{id}")
    Observable<ActionContent> getActionContent(@Path("id") int id, @QueryMap Map<String, String> options);

    /**
     * Guide contents are selected through the query options.
     */
    @GET("action-contents/image-guide")
    Observable<List<ActionContent>> getPicGuideActionContents(@QueryMap Map<String, String> options);

    /**
     * The Call overload of getActionContent, taking only a token; Java picks this one by its
     * parameter types.
     */
    @GET("action-contents/{content_id}")
    Call<ActionContent> getActionContent(@Path("content_id") int contentId, @Query("access-token") String accessToken);

    /**
     * The options go in the query, and the UserQuizStatus object is sent as the body.
     */
    @POST("user-quiz-statuses")
    Observable<UserQuizStatus> postQuizResults(@QueryMap Map<String, String> options,
                                               @Body UserQuizStatus quizStatus);

    /**
     * Event files are posted to the event-users/{id} path with POST, while the plain variant uses
     * PATCH.
     */
    @Multipart
    @POST("event-users/{id}")
    Call<JsonObject> postEventFiles(@Path("id") int id,
                                    @Query("access-token") String accessToken,
                                    @PartMap Map<String, RequestBody> partMap,
                                    @Part List<MultipartBody.Part> file);

    /**
     * Sends the same PATCH as updateEventUserMandatory but reads the reply as JsonObject.
     */
    @PATCH("event-users/{id}")
    Call<JsonObject> postEventPostPlain(@Path("id") int id,
                                        @Query("access-token") String accessToken,
                                        @Body Map<String, String> options);

    /**
     * The speaker id goes in the path; any further filters go in the options map.
     */
    @GET("speakers/events/{id}")
    Call<ArrayList<Events>> getAllEventsForOnSpeaker(@Path("id") int id,
                                                     @QueryMap Map<String, String> options);

    /**
     * event_id is a primitive int and is always sent with the token.
     */
    @GET("event-questions")
    Call<ArrayList<EventLiveQA>> getAllQuestionsInOneAgenda(@Query("access-token") String accessToken,
                                                            @Query("event_id") int event_id);

    /**
     * The question fields go in the string map body, and the created EventLiveQA is returned.
     */
    @POST("event-questions")
    Call<EventLiveQA> postQuestion(@Query("access-token") String accessToken,
                                   @Body Map<String, String> map);

    /**
     * The notification id goes in the query here, while getNotificationAssignedUsers puts it in
     * the path.
     */
    @GET("notification/view-reviewers")
    Observable<List<User>> getNotificationReviewers(@Query("id") int id,
                                                    @Query("access-token") String accessToken);

    @GET("notifications/assigned-users/{notification_id}")
    Observable<List<NotificationAssignedUser>> getNotificationAssignedUsers(@Path("notification_id") int id,
                                                                            @Query("access-token") String accessToken);

    /**
     * Returns the mentor list as a Call, using only the token.
     */
    @GET("notification/mentors")
    Call<List<CoachingMentor>> getMentorsForCoachingVideo(@Query("access-token") String accessToken);

    /**
     * Folder and single-item download calls return a single object, while the collection variants
     * return a list per resource.
     */
    @GET("user-action-content-folders/scorm-download-links/{id}")
    Observable<FolderVideoDownload> getCurrentFolderAllScormDownloadData(@Path("id") int id,
                                                                         @Query("access-token") String accessToken);

    /**
     * Returns one CollectionResourceDownload entry for each resource in the collection.
     */
    @GET("collections/scorm-download-links/{id}")
    Observable<List<CollectionResourceDownload>> getCurrentCollectionAllScormDownloadData(@Path("id") int id,
                                                                                          @Query("access-token") String accessToken);

    /**
     * Fetches the link for one action content by id.
     */
    @GET("action-contents/scorm-download-link/{id}")
    Observable<CollectionResourceDownload> getCurrentFolderSingleScormDownloadData(@Path("id") int id,
                                                                                   @Query("access-token") String accessToken);

    /**
     * The same as above, keyed by template id instead of content id.
     */
    @GET("action-content-templates/scorm-download-link/{id}")
    Observable<CollectionResourceDownload> getOneScormDownloadData(@Path("id") int id,
                                                                   @Query("access-token") String accessToken);

    /**
     * The video counterpart of getCurrentFolderAllScormDownloadData.
     */
    @GET("user-action-content-folders/video-download-links/{id}")
    Observable<FolderVideoDownload> getCurrentFolderAllVideosDownloadData(@Path("id") int id,
                                                                          @Query("access-token") String accessToken);

    /**
     * Video links for a whole collection, one entry for each resource.
     */
    @GET("collections/video-download-links/{id}")
    Observable<List<CollectionResourceDownload>> getCurrentCollectionAllVideosDownloadData(@Path("id") int id,
                                                                                           @Query("access-token") String accessToken);

    /**
     * The video link for a single action content.
     */
    @GET("action-contents/video-download-link/{id}")
    Observable<CollectionResourceDownload> getCurrentFolderSingleVideoDownloadData(@Path("id") int id,
                                                                                   @Query("access-token") String accessToken);

    /**
     * The video link for a single template.
     */
    @GET("action-content-templates/video-download-link/{id}")
    Observable<CollectionResourceDownload> getOneVideoDownloadData(@Path("id") int id,
                                                                   @Query("access-token") String accessToken);

    /**
     * All session filtering comes from the options map.
     */
    @GET("vilt-session")
    Call<List<ViltSession>> getViltSession(@QueryMap Map<String, String> options);

    /**
     * Enrolling uses a POST with an empty body; every value goes through the query map.
     */
    @POST("vilt-session/enroll")
    Call<ViltEnroll> postViltUser(@QueryMap Map<String, String> options);

    /**
     * The session to view is chosen only through the query options.
     */
    @GET("vilt-session/view")
    Call<ViltSession> getViltSessionByID(@QueryMap Map<String, String> options);

    /**
     * Returns a User, from which the caller reads the hash value.
     */
    @GET("user/intercom-android")
    Call<User> getUserHashCode(@Query("access-token") String accessToken);

    /**
     * The plain coaching message is sent as an untyped JSON map; the multipart variant follows
     * below.
     */
    @POST("notification/coaching-message")
    Call<Object> postComposeCoachingPlainMessage(@Query("access-token") String accessToken,
                                                 @Body Map<String, Object> map);

    /**
     * JSON-body twin of postComposeMessage.
     */
    @POST("notifications")
    Call<Object> postComposePlainMessage(@Query("access-token") String accessToken,
                                   @Body Map<String, Object> map);

    /**
     * Each array element is sent as its own form part under the same bracketed name, for example
     * two user ids yield two user_ids[] parts.
     */
    @Multipart
    @POST("notification/coaching-message")
    Call<UserNotificaionsCompose> postComposeCoachingMessage(@Query("access-token") String accessToken,
                                                             @Part("user_ids[]") Integer[] user_ids,
                                                             @Part("group_ids[]") Integer[] group_ids,
                                                             @Part("mentor_ids[]") Integer[] mentor_ids,
                                                             @Part("competencies[]") RequestBody[] competencies,
                                                             @PartMap Map<String, RequestBody> partMap,
                                                             @Part MultipartBody.Part file);

    /**
     * comments_enabled is an int part, converted by the registered converter, and it is always
     * present.
     */
    @Multipart
    @POST("notifications")
    Call<UserNotificaionsCompose> postComposeMessage(@Query("access-token") String accessToken,
                                                     @Part("user_ids[]") Integer[] user_ids,
                                                     @Part("group_ids[]") Integer[] group_ids,
                                                     @Part("comments_enabled") int comments_enabled,
                                                     @PartMap Map<String, RequestBody> partMap,
                                                     @Part MultipartBody.Part file);

    /**
     * Users available for composing are filtered through the options map.
     */
    @GET("notification/users")
    Call<List<UserNotificaionsCompose>> getUsersForMessageCompose(@QueryMap Map<String, String> options);

    @GET
    Call<ZendeskUserBaseObject> getZendeskUserList(
            @Header("Content-Type") String cotnentType,
            @Header("Authorization") String authorization,
            @Url String url,
            @Query("query") String query);

    /**
     * The full target URL comes from the caller, as in getZendeskUserList; the update object is
     * the JSON body.
     */
    @PATCH
    Call<ZendeskUserUpdateBaseObject> updateZendeskUser(
            @Header("Content-Type") String cotnentType,
            @Header("Authorization") String authorization,
            @Url String url,
            @Body ZendeskUserUpdateBaseObject user);

    /**
     * Posts a ZendeskUserCreateObject to the caller's URL, but parses the reply into the update
     * type.
     */
    @POST
    Call<ZendeskUserUpdateBaseObject> creatZendeskUser(
            @Header("Content-Type") String cotnentType,
            @Header("Authorization") String authorization,
            @Url String url,
            @Body ZendeskUserCreateObject user);

    /**
     * Certification status is chosen only through the query options.
     */
    @GET("user-certification-status")
    Observable<UserCertificationStatus> getUserCertificationStatus(@QueryMap Map<String, String> options);

    /**
     * Shares users/{id} with the other user lookups; here the token and any other parameters come
     * from the map.
     */
    @GET("users/{id}")
    Observable<User> getEnterpriseUser(@Path("id") int id, @QueryMap Map<String, String> params);

    /**
     * The same resource as getUserOnboardedStatus and getEmailSignature, as a Call with only a
     * token.
     */
    @GET("users/{user_id}")
    Call<User> getUserById(@Path("user_id") int id, @Query("access-token") String accessToken);

    /**
     * Multipart upload of a single file part; the file part must be built with its own form name.
     */
    @Multipart
    @POST("users/update-profile-picture")
    Observable<Object> postProfilePicture(@Query("access-token") String accessToken,
                                                 @Part MultipartBody.Part file);

    /**
     * resource_type is a String and resource_id an int; both go in the query.
     */
    @GET("share-point/item")
    Call<MS_Office_Helper> getMSFileLinkById(@Query("access-token") String accessToken,
                                             @Query("resource_type") String resource_type,
                                             @Query("resource_id") int resource_id);

    /**
     * The returned SmartDownloadLink depends only on the string map body.
     */
    @POST("user-action-pack-download/smartdownloadlink")
    Observable<SmartDownloadLink> postSmartDownloadLink(@Query("access-token") String accessToken,
                                                        @Body Map<String, String> options);

    /**
     * The reply is a map of maps of strings, so the converter must find a JSON object of objects.
     */
    @GET("action-content/download-link")
    Call<Map<String, Map<String, String>>> getVideoDownloadUrls(@Query("action_pack_id") int actionPackId,
                                                                @Query("access-token") String accessToken);

    /**
     * The download id goes in the path, and the query comes from the options map.
     */
    @GET("user-action-pack-downloads/{id}")
    Observable<UserActionPackDownload> getUserDownload(@Path("id") int id, @QueryMap Map<String, String> options);

    /**
     * Pause state is sent as a string map, and the updated download is returned.
     */
    @PATCH("user-action-pack-downloads/{id}")
    Observable<UserActionPackDownload> patchPause(@Path("id") int id,
                                                  @QueryMap Map<String, String> options,
                                                  @Body Map<String, String> status);

    /**
     * The same PATCH path as patchPause, but with an ActionPackBookmark body and an
     * MPDownloadPackage reply.
     */
    @PATCH("user-action-pack-downloads/{id}")
    Observable<MPDownloadPackage> patchBookmark(@Path("id") int id,
                                                @QueryMap Map<String, String> options,
                                                @Body ActionPackBookmark status);

    /**
     * Restarting creates a new download record with POST rather than patching the old one.
     */
    @POST("user-action-pack-downloads")
    Observable<UserActionPackDownload> postRestart(@QueryMap Map<String, String> options,
                                                   @Body Map<String, String> status);

    /**
     * Lists the user's own packs, filtered by the options.
     */
    @GET("user-action-pack-downloads/my-action-pack")
    Observable<List<UserActionPackDownload>> getUserDownloadsMyActionPack(@QueryMap Map<String, String> options);

    /**
     * Milestone statuses, filtered only by the options.
     */
    @GET("user-milestone-statuses")
    Observable<List<UserMilestoneStatus>> getUserMilestoneStatuses(@QueryMap Map<String, String> options);

    /**
     * Creates competency answers, while updateCompetencesAnswers patches an existing response by
     * id.
     */
    @POST("competency-model-responses")
    Call<Object> postCompetencesAnswers(@Query("access-token") String accessToken,
                                           @Body Map<String, Object> map);

    /**
     * Patches one competency response identified by the path id.
     */
    @PATCH("competency-model-responses/{id}")
    Call<Object> updateCompetencesAnswers(@Path("id") int id,
                                                @Query("access-token") String accessToken,
                                                @Body Map<String, Object> map);

    /**
     * Reads one status by id; the PATCH calls above write to the same path.
     */
    @GET("user-notification-statuses/{id}")
    Call<UserNotification> getUserNotificationStatusDetail(@Path("id") int id,
                                                           @Query("access-token") String accessToken);

    /**
     * Mentors are parsed as UserLoginResponse objects here, not as CoachingMentor.
     */
    @GET("notifications/view-mentors/{notification_id}")
    Call<List<UserLoginResponse>> getNotificationMentors(@Path("notification_id") int id,
                                                           @Query("access-token") String accessToken);

    /**
     * Share templates are selected by the options map.
     */
    @GET("user-action-content-share/templates")
    Observable<List<MessageSentEmail>> getMessagesBySentEmail(@QueryMap Map<String, String> options);

    /**
     * Shares its endpoint with postShareAttachmentDetails; both send and receive untyped maps.
     */
    @POST("user-action-content-share/generate-link")
    Call<Map<String, Object>> postShareMyResources(@Query("access-token") String accessToken,
                                                   @Body Map<String, Object> map);

    /**
     * Posts to collection-share, while the two neighbouring methods use generate-link.
     */
    @POST("user-action-content-share/collection-share")
    Call<Map<String, Object>> postShareMyResourceAttachmentDetails(@Query("access-token") String accessToken,
                                                   @Body Map<String, Object> map);

    /**
     * The same POST as postShareMyResources; the two differ only in the map each caller builds.
     */
    @POST("user-action-content-share/generate-link")
    Call<Map<String, Object>> postShareAttachmentDetails(@Query("access-token") String accessToken,
                                                         @Body Map<String, Object> map);

    /**
     * The ShareAttachment model is the body, and a ResponseMessage comes back.
     */
    @POST("user-action-content-shares")
    Observable<ResponseMessage> postShareAttachment(@Query("access-token") String accessToken,
                                                   @Body ShareAttachment shareAttachment);

    /**
     * Both ids are ints and always sent alongside the token.
     */
    @GET("user-signature-status/exists")
    Observable<SignatureObject> checkSignature(@Query("access-token") String accessToken,
                                               @Query("action_id") int action_id,
                                               @Query("user_action_pack_download_id") int user_action_pack_download_id);

    /**
     * Despite the name, the reply is parsed as a UserNotification; the pack id is a String path
     * segment.
     */
    @GET("user-action-pack-downloads/find-by-action-pack/{action_pack_id}")
    Call<UserNotification> getActionPackById(@Path("action_pack_id") String action_pack_id,
                                                   @Query("access-token") String accessToken);

    /**
     * The same GET users/{user_id} as getUserById; the caller reads the onboarding field from the
     * User.
     */
    @GET("users/{user_id}")
    Call<User> getUserOnboardedStatus(@Path("user_id") int id,
                                      @Query("access-token") String accessToken);

    /**
     * This and the next three methods all PATCH users/{user_id}; only the body map each caller
     * fills differs.
     */
    @PATCH("users/{user_id}")
    Call<Object> updateUserOnboardedStatus(@Path("user_id") int id,
                                           @Query("access-token") String accessToken,
                                           @Body Map<String,String> data);

    /**
     * The same PATCH as updateUserOnboardedStatus, carrying the push notification setting.
     */
    @PATCH("users/{user_id}")
    Call<Object> updateUserPushNotificationStatus(@Path("user_id") int id,
                                                  @Query("access-token") String accessToken,
                                                  @Body Map<String,String> data);

    /**
     * The same PATCH again, carrying the email notification setting.
     */
    @PATCH("users/{user_id}")
    Call<Object> updateUserEmailNotificationStatus(@Path("user_id") int id,
                                                   @Query("access-token") String accessToken,
                                                   @Body Map<String,String> data);

    /**
     * The body is an Integer map, so the language value is sent as a JSON number.
     */
    @PATCH("users/{user_id}")
    Call<Object> updateUserLanguage(@Path("user_id") int id,
                                    @Query("access-token") String accessToken,
                                    @Body Map<String,Integer> data);

    /**
     * The new password fields go in a string map, and the reply is read as JsonObject.
     */
    @PATCH("user/reset-password")
    Call<JsonObject> resetUserPassword(@Query("access-token") String accessToken,
                                       @Body Map<String,String> data);

    /**
     * Checks the current password and reads the reply as a string map.
     */
    @POST("user/verify-password")
    Call<Map<String, String>> verifyUserCurrentPassword(@Query("access-token") String accessToken,
                                                        @Body Map<String,String> data);

    /**
     * Stores the signature through the same users/{user_id} PATCH and returns the updated User.
     */
    @PATCH("users/{user_id}")
    Call<User> postEmailSignature(@Path("user_id") int userId,
                                    @Query("access-token") String accessToken,
                                    @Body Map<String,String> data);

    /**
     * Reads the signature from the full User record.
     */
    @GET("users/{user_id}")
    Call<User> getEmailSignature(@Path("user_id") int userId,
                                    @Query("access-token") String accessToken);

    /**
     * Returns profile analytics for the token's user; no user id is passed.
     */
    @GET("users/analytics")
    Observable<UserProfile> getUserProfile(@Query("access-token") String accessToken);

    /**
     * Takes no token; the salt string is percent-encoded into the path.
     */
    @GET("site/find-user-by-salt/{salt}")
    Call<User> getUserBySalt(@Path("salt") String salt);

    /**
     * The id is sent in the query; the trailing slash stays in the path.
     */
    @GET("site/verifyuserexists/")
    Call<UserStatus> getUserStatus(@Query("id") int id,
                                   @Query("access-token") String accessToken);

    /**
     * Looks up a role by id, with the token.
     */
    @GET("roles/{role_id}")
    Call<Role> getUserRoleID(@Path("role_id") int role_id,
                             @Query("access-token") String accessToken);

    /**
     * Needs only the role token, with no access-token.
     */
    @GET("site/get-rolename")
    Call<Role> getExternalLinkRoleName(@Query("role_token") String role_token);

    /**
     * A POST with an empty body, carrying both the link token and the access token in the query.
     */
    @POST("external-link/navigate")
    Call<ExternalLink> getExternalLink(@Query("token") String token,
                                       @Query("access-token") String accessToken);

    /**
     * Returns the saved contacts for the token's user.
     */
    @GET("user-contacts")
    Call<List<UserContact>> getUserContactEmails(@Query("access-token") String accessToken);

    /**
     * Contacts are sent as a caller-built JsonObject.
     */
    @POST("user-contacts")
    Call<JsonObject> postUserContacts(@Query("access-token") String accessToken,
                                      @Body JsonObject data);

    /**
     * The relative path already holds a query string; Retrofit appends the address parameter after
     * it and percent-encodes spaces and commas in the address.
     */
    @GET("geocode/json?key=YOUR_GOOGLE_MAPS_API_KEY")
    Call<EventLocationMapGoogleResponse> getMainEventLocation(@Query("address")String address);
}
