/*
 * Connects the game to the Facebook Android SDK through static entry points, with one instance
 * registered as an activity delegate so that login and dialog results come back through a shared
 * CallbackManager. Create has to run first: it stores the settings and then, on the UI thread,
 * initializes the SDK, builds the managers, registers the login callback and sets loaded. Login,
 * the request dialogs and the share dialogs all depend on those managers. Results are never
 * returned directly: Graph requests and dialogs finish asynchronously and either push their
 * outcome into bb_facebook setters or store it in static fields such as updating, lastPostStatus
 * and the inviter strings, which the game polls through Updating, GetLastPostStatus and
 * GetInviterData. Friend, invitable-friend and request lists are rebuilt by hand as JSON arrays
 * with short keys before they are passed on.
 */
package com.solvelix.wordcross;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.ProfileTracker;
import com.facebook.applinks.AppLinkData;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.Sharer;
import com.facebook.share.model.GameRequestContent;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.GameRequestDialog;
import com.facebook.share.widget.ShareDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every member except onActivityResult is static, so the single instance made in Create exists
 * only so the game can route activity results to this class.
 */
class NativeFacebook extends ActivityDelegate
{
    public static boolean Cached()
    {
        // loaded is checked first, so the token is read only after the SDK initialization in
        // Create has run; loaded on its own does not mean a user is logged in.
        return(loaded && AccessToken.getCurrentAccessToken()!=null);
    }

    /**
     * The settings are stored at once, but SDK setup is posted to the UI thread, so Loaded stays
     * false until that runnable finishes; callers must wait for it before calling Login.
     * debuggable is a boxed Boolean that is unboxed inside run, so it must not be null.
     */
    public static void Create(String id, String referral, int picSize, final Boolean debuggable, boolean userFriends)
    {
        appId = id;
        pictureSize = picSize;
        userFriendsPermission = userFriends;

        // The instance is created and added as a delegate before the SDK exists, so
        // onActivityResult can already be called and relies on its own null check of
        // callbackManager.
        instance = new NativeFacebook();
        
        BBAndroidGame.AndroidGame().AddActivityDelegate(instance);

        BBAndroidGame.AndroidGame().GetActivity().runOnUiThread
        (
            new Runnable()
            {
                public void run()
                {
                    // The debug flag is set before sdkInitialize so that it is already in effect
                    // while initialization runs.
                    if (debuggable) FacebookSdk.setIsDebugEnabled(true);

                    FacebookSdk.sdkInitialize(BBAndroidGame.AndroidGame().GetActivity().getApplicationContext());

                    // This one CallbackManager is shared by the login callback and by every dialog
                    // callback registered later; onActivityResult forwards results into it.
                    callbackManager=CallbackManager.Factory.create();
                    loginManager=LoginManager.getInstance();

                    loginManager.registerCallback
                    (
                        callbackManager,
                        new FacebookCallback<LoginResult>()
                        {
                            public void onCancel()
                            {
                                // A cancelled login reports error code 0 with an empty message and
                                // clears the token and user id the game holds, the same as a
                                // failed login apart from the code.
                                bb_facebook.g_FacebookSetLoginError(0, 0, 0, "", true);
                                bb_facebook.g_FacebookSetAccessToken("", true);
                                bb_facebook.g_FacebookSetUserId("", true);
                            }

                            public void onError(FacebookException exception)
                            {
                                // A failed login reports code 1 with the exception text as the
                                // message, then clears the token and user id.
                                bb_facebook.g_FacebookSetLoginError(1, 0, 0, exception.toString(), true);
                                bb_facebook.g_FacebookSetAccessToken("", true);
                                bb_facebook.g_FacebookSetUserId("", true);
                            }

                            public void onSuccess(LoginResult result)
                            {
                                // The error is cleared first; the token and user id are reported
                                // only later, when the profile request started by OnConnect
                                // completes.
                                bb_facebook.g_FacebookSetLoginError(0, 0, 0, "", true);

                                OnConnect();
                            }
                        }
                    );
                    
                    // loaded is set last, so Login keeps refusing until callbackManager and
                    // loginManager both exist.
                    loaded = true;
                }
            }
        );
    }

    /**
     * Deletes the request with the given id as a fire-and-forget call: without a token nothing is
     * sent, and the response is ignored, so the game gets no confirmation either way.
     */
    public static void DeleteRequest(String requestID)
    {
        AccessToken token = AccessToken.getCurrentAccessToken();

        if (token != null)
        {
            GraphRequest.newDeleteObjectRequest
            (
                token,
                requestID,
                new GraphRequest.Callback()
                {
                    public void onCompleted(GraphResponse response)
                    {
                        // Do nothing
                    }
                }
            ).executeAsync();
        }
    }

    /**
     * Undoes Create: the delegate is removed and the managers and flags are cleared, so Loaded and
     * Inited return false and Login does nothing until Create runs again.
     */
    public static void Destroy()
    {
        BBAndroidGame.AndroidGame().RemoveActivityDelegate(instance);

        if (accessTokenTracker!=null)
        {
            accessTokenTracker.stopTracking();
            accessTokenTracker=null;
        }

        if (profileTracker!=null)
        {
            profileTracker.stopTracking();
            profileTracker=null;
        }

        callbackManager=null;
        loginManager=null;

        instance=null;

        loaded = false;
        inited = false;
    }

    /**
     * Starts an asynchronous fetch of deferred app link data; the inviter fields are filled in
     * only when the handler runs, so GetInviterData called earlier returns the previous or empty
     * values.
     */
    public static void FetchInviterData()
    {
        AppLinkData.fetchDeferredAppLinkData
        (
            BBAndroidGame.AndroidGame().GetActivity(),
            new AppLinkData.CompletionHandler()
            {
                public void onDeferredAppLinkDataFetched(AppLinkData appLinkData)
                {
                    // A null result means no link data; every field then keeps its earlier value,
                    // which is "" if nothing was ever fetched.
                    if (appLinkData != null)
                    {
                        Uri targetUri = appLinkData.getTargetUri();
                        String ref = appLinkData.getRef();
                        String promo = appLinkData.getPromotionCode();
                        Bundle arguments = appLinkData.getArgumentBundle();
                        Bundle referer = appLinkData.getRefererData();
                                                
                        // Each field is overwritten only when its value is non-null, so a missing
                        // part keeps its earlier value instead of becoming null.
                        if (targetUri != null)
                            inviterURI = targetUri.toString();

                        if (ref != null)
                            inviterRef = ref;

                        if (promo != null)
                            inviterPromoCode = promo;

                        if (arguments != null)
                            inviterArgs = arguments.toString();

                        if(referer!=null)
                            inviterReferer = referer.toString();
                    }
                }
            }
        );
    }

    /**
     * Requests up to count friends, then passes them to the game as one JSON array string. The
     * picture field asks for a square size when pictureSize is positive; with pictureSize 100 the
     * field list becomes "name,first_name,last_name,picture.width(100).height(100)".
     */
    public static void GetFriends(int count)
    {
        AccessToken token = AccessToken.getCurrentAccessToken();

        if (token!=null)
        {
            Bundle parameters = new Bundle();

            parameters.putInt("limit", count);

            String fields = "name,first_name,last_name,";

            if (pictureSize > 0)
            {
                fields += "picture.width(" + pictureSize + ").height(" + pictureSize + ")";
            }
            else
            {
                fields += "picture";
            }

            parameters.putString("fields", fields);

            GraphRequest request = GraphRequest.newMyFriendsRequest
            (
                token,
                new GraphRequest.GraphJSONArrayCallback()
                {
                    public void onCompleted(JSONArray list, GraphResponse response)
                    {
                        // The JSON is built by hand; the initial capacity of 10000 only reduces
                        // buffer growth for long lists.
                        StringBuilder json = new StringBuilder(10000);

                        json.append("[");

                        if (list != null)
                        {
                            for (int i = 0; i < list.length(); ++i)
                            {
                                JSONObject data = list.optJSONObject(i);

                                if (data != null)
                                {
                                    // A length above 1 means at least one object follows the
                                    // opening bracket, so every entry after the first gets a
                                    // leading comma, e.g. "[{...},{...}".
                                    if (json.length() > 1) json.append(',');

                                    // Only the name strings go through c_Util.m_EncodeString; the
                                    // id and picture url are copied as they are. optString gives
                                    // "" for a missing key, so each entry always has uid, nm, fn
                                    // and ln.
                                    json.append("{\"uid\":\"").append(data.optString("id")).append("\"");

                                    json.append(",\"nm\":\"").append(c_Util.m_EncodeString(data.optString("name"))).append("\"");

                                    json.append(",\"fn\":\"").append(c_Util.m_EncodeString(data.optString("first_name"))).append("\"");

                                    json.append(",\"ln\":\"").append(c_Util.m_EncodeString(data.optString("last_name"))).append("\"");

                                    JSONObject pdata = data.optJSONObject("picture");

                                    // The pu key is added only when picture.data exists; consumers
                                    // must accept entries without it.
                                    if (pdata != null)
                                    {
                                        JSONObject pobj = pdata.optJSONObject("data");

                                        if (pobj != null) json.append(",\"pu\":\"").append(pobj.optString("url")).append("\"");
                                    }

                                    json.append("}");
                                }
                            }
                        }

                        json.append("]");

                        // Always called once per response, with "[]" when the SDK gave no list, so
                        // the game never waits without a reply.
                        bb_facebook.g_FacebookSetFriends(json.toString(), true);
                    }
                }
            );

            request.setParameters(parameters);
            request.executeAsync();
        }
        else
        {
            // Without a token the empty list is reported at once, with no network request.
            bb_facebook.g_FacebookSetFriends("[]", true);
        }
    }

    /**
     * Builds the same uid/nm/fn/ln/pu entries as GetFriends, but from the me/invitable_friends
     * path. The picture is always requested at its default size, and any error response yields
     * "[]".
     */
    public static void GetInvitableFriends(int count)
    {
        AccessToken token = AccessToken.getCurrentAccessToken();

        if (token!=null)
        {
            Bundle parameters = new Bundle();

            parameters.putInt("limit", count);

            parameters.putString("fields", "name,first_name,last_name,picture");

            GraphRequest request = GraphRequest.newGraphPathRequest
            (
                token,
                "me/invitable_friends",
                new GraphRequest.Callback()
                {
                    public void onCompleted(GraphResponse response)
                    {
                        StringBuilder json = new StringBuilder(10000);

                        json.append("[");

                        // A null response or one with an error skips parsing, so the game gets an
                        // empty array rather than partial data.
                        if (response != null && response.getError() == null)
                        {
                            JSONObject obj = response.getJSONObject();

                            if (obj != null)
                            {
                                JSONArray list = obj.optJSONArray("data");

                                if (list != null)
                                {
                                    for (int i = 0; i < list.length(); ++i)
                                    {
                                        JSONObject data = list.optJSONObject(i);

                                        if (data != null)
                                        {
                                            if (json.length()>1) json.append(',');

                                            json.append("{\"uid\":\"").append(data.optString("id")).append("\"");

                                            json.append(",\"nm\":\"").append(c_Util.m_EncodeString(data.optString("name"))).append("\"");

                                            json.append(",\"fn\":\"").append(c_Util.m_EncodeString(data.optString("first_name"))).append("\"");

                                            json.append(",\"ln\":\"").append(c_Util.m_EncodeString(data.optString("last_name"))).append("\"");

                                            JSONObject pdata=data.optJSONObject("picture");

                                            if (pdata!=null)
                                            {
                                                JSONObject pobj=pdata.optJSONObject("data");

                                                if (pobj!=null) json.append(",\"pu\":\"").append(pobj.optString("url")).append("\"");
                                            }

                                            json.append("}");
                                        }
                                    }
                                }
                            }
                        }

                        json.append("]");

                        bb_facebook.g_FacebookSetInvitableFriends(json.toString(), true);
                    }
                }
            );

            request.setParameters(parameters);
            request.executeAsync();
        }
        else
        {
            bb_facebook.g_FacebookSetInvitableFriends("[]", true);
        }
    }

    /**
     * Packs the five inviter strings into one JSON object, e.g. {"targetUri":"","ref":"",...} when
     * nothing was fetched. If put throws, the stack trace is printed and the keys added so far are
     * still returned.
     */
    public static String GetInviterData()
    {
        JSONObject data = new JSONObject();
        
        try
        {
            data.put("targetUri", inviterURI);
            data.put("ref", inviterRef);
            data.put("promotionCode", inviterPromoCode);
            data.put("argumentBundle", inviterArgs);
            data.put("refererData", inviterReferer);
        }
        catch(JSONException x)
        {
            x.printStackTrace();
        }

        return data.toString();
    }

    /**
     * Returns one of the cPost values; ShareImage sets it to cPostWaiting while its dialog is open
     * and to the outcome when a callback runs.
     */
    static int GetLastPostStatus()
    {
        return lastPostStatus;
    }

    /**
     * Reads pending app requests into a JSON array with keys rid (request id), uid and nm
     * (sender), ms (message) and dt (request data); requests without a "from" object are left out.
     */
    public static void GetRequests()
    {
        AccessToken token = AccessToken.getCurrentAccessToken();

        if (token!=null)
        {
            GraphRequest request = GraphRequest.newGraphPathRequest
            (
                token,
                "me/apprequests",
                new GraphRequest.Callback()
                {
                    public void onCompleted(GraphResponse response)
                    {
                        String str="[";

                        if (response != null && response.getError() == null)
                        {
                            JSONObject obj = response.getJSONObject();

                            if (obj!=null)
                            {
                                JSONArray list = obj.optJSONArray("data");

                                if (list != null)
                                {
                                    for (int i = 0; i < list.length(); ++i)
                                    {
                                        JSONObject data = list.optJSONObject(i);

                                        if (data != null)
                                        {
                                            JSONObject from = data.optJSONObject("from");

                                            if (from != null)
                                            {
                                                // Once anything has been appended, str is no longer
                                                // the initial "[" string, so each entry after the
                                                // first is preceded by a comma.
                                                if (str != "[") str += ",";

                                                str += "{\"rid\":\"" + data.optString("id") + "\"";
                                                str += ",\"uid\":\"" + from.optString("id") + "\"";
                                                str += ",\"nm\":\"" + c_Util.m_EncodeString(from.optString("name")) + "\"";
                                                str += ",\"ms\":\"" + c_Util.m_EncodeString(data.optString("message")) + "\"";
                                                // The message and data fields are passed through
                                                // m_EncodeString like the names, and dt closes the
                                                // entry object.
                                                str += ",\"dt\":\"" + c_Util.m_EncodeString(data.optString("data")) + "\"}";
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        str += "]";

                        bb_facebook.g_FacebookSetRequests(str, true);
                    }
                }
            );

            request.executeAsync();
        }
        else
        {
            // Without a token an empty list is reported at once.
            bb_facebook.g_FacebookSetRequests("[]", true);
        }
    }

    public static String GetToken() {
        AccessToken token = AccessToken.getCurrentAccessToken();

        // Retrieve the most recent access token
        if (token!=null)
        {
            // Returns the raw token string, or "" when there is no token, so callers never get
            // null.
            return token.getToken();
        }

        return "";
    }

    public static void Init()
    {
        // Only sets the flag read by Inited; no SDK work happens here, and Destroy clears it.
        inited=true;
    }

    public static boolean Inited()
    {
        return inited;
    }

    static boolean IsAppInstalled()
    {
        Activity ctx = BBAndroidGame.AndroidGame().GetActivity();

        try {
            // getApplicationInfo throws NameNotFoundException when the package is not installed;
            // the flag 0 asks for no extra information.
            ctx.getPackageManager().getApplicationInfo("com.facebook.katana", 0);

            return true;

        } catch (PackageManager.NameNotFoundException e) {

            return false;
        }
    }

    static void LogEvent(String event)
    {
    }

    static void LogPurchase(float amount)
    {
    }

    static void LogUnlockedAchievement(String achievement)
    {
    }

    public static boolean Loaded()
    {
        // True once the UI-thread setup posted by Create has finished, and false again after
        // Destroy.
        return(loaded);
    }

    /**
     * Does nothing until Create's setup has finished. With force false and an existing token, no
     * login UI is shown and OnConnect fetches the profile directly; otherwise the SDK login
     * starts, and its result reaches the callback registered in Create through onActivityResult.
     */
    public static void Login(boolean force)
    {
        if (loaded && loginManager != null)
        {
            if (!force && AccessToken.getCurrentAccessToken()!=null)
            {
                OnConnect();
            }
            else
            {
                // public_profile and email are always requested; user_friends is added only when
                // Create was given userFriends true.
                ArrayList<String> permissions = new ArrayList<String>(Arrays.asList("public_profile", "email"));

                if (userFriendsPermission) permissions.add("user_friends");

                loginManager.logInWithReadPermissions(BBAndroidGame.AndroidGame().GetActivity(), permissions);
            }
        }
    }

    public static void Logout()
    {
        // Any exception from logOut is ignored, so Logout always goes on to clear userId.
        if (loginManager != null)
        {
            try {
                loginManager.logOut();
            } catch (Exception e) {

            }
        }

        // Only the local userId is cleared; the game is not sent an empty token or user id here.
        userId = "";
    }

    /**
     * Fetches the logged-in user's profile and reports each field, the token and the user id to
     * the game. updating stays true until the response arrives, and it is cleared on both the
     * error path and the success path. Without a token it reports login error code 2 instead.
     */
    public static void OnConnect()
    {
        AccessToken token = AccessToken.getCurrentAccessToken();

        if (token!=null)
        {
            updating = true;

            Bundle parameters = new Bundle();

            // The picture size follows the same rule as GetFriends; pictureSize 0 or less requests
            // the default picture.
            String fields = "id,name,first_name,last_name,email,";

            if (pictureSize > 0)
            {
                fields += "picture.width(" + pictureSize + ").height(" + pictureSize + ")";
            }
            else
            {
                fields += "picture";
            }

            parameters.putString("fields", fields);

            // Held in a final variable for the callback, which then reports the token this request
            // used, even if the current token has changed by the time it completes.
            final AccessToken fbToken = token;

            GraphRequest request = GraphRequest.newMeRequest
            (
                token,
                new GraphRequest.GraphJSONObjectCallback()
                {
                    public void onCompleted(JSONObject data, GraphResponse response)
                    {
                        // A Graph error clears userId and reports code 1 with the error text, so a
                        // failed profile fetch looks like a failed login to the game.
                        if (response != null && response.getError() != null)
                        {
                            userId = "";
                            bb_facebook.g_FacebookSetLoginError(1, 0, 0, response.getError().toString(), true);
                            bb_facebook.g_FacebookSetAccessToken("", true);
                            bb_facebook.g_FacebookSetUserId("", true);
                            updating = false;
                            return;
                        }

                        String uid = "";

                        // When data is null without an error, uid stays "" but the token is still
                        // reported, so the game gets a token with an empty user id.
                        if (data != null)
                        {
                            uid = data.optString("id");

                            String name = data.optString("name");
                            String firstname = data.optString("first_name");
                            String lastname = data.optString("last_name");
                            String email = data.optString("email");

                            JSONObject pdata = data.optJSONObject("picture");

                            boolean hasPicture = false;

                            bb_facebook.g_FacebookSetField("name", name, true);
                            bb_facebook.g_FacebookSetField("first_name", firstname, true);
                            bb_facebook.g_FacebookSetField("last_name", lastname, true);
                            bb_facebook.g_FacebookSetField("email", email, true);
                            
                            if (pdata!=null)
                            {
                                JSONObject pnode = pdata.optJSONObject("data");

                                if (pnode!=null)
                                {
                                    bb_facebook.g_FacebookSetField("picture_url", pnode.optString("url"), true);

                                    // optBoolean gives false when the key is missing, so an absent
                                    // flag is reported as "0".
                                    if (pnode.optBoolean("is_silhouette"))
                                    {
                                        bb_facebook.g_FacebookSetField("is_silhouette", "1", true);
                                    }
                                    else
                                    {
                                        bb_facebook.g_FacebookSetField("is_silhouette", "0", true);
                                    }

                                    hasPicture = true;
                                }
                            }
                            
                            // This makes sure picture_url and is_silhouette are set on every
                            // response that has data: with no picture node, the url is empty and
                            // the user counts as a silhouette.
                            if (!hasPicture)
                            {
                                bb_facebook.g_FacebookSetField("picture_url", "", true);
                                bb_facebook.g_FacebookSetField("is_silhouette", "1", true);
                            }
                        }

                        userId = uid;

                        bb_facebook.g_FacebookSetAccessToken(fbToken.getToken(), true);

                        bb_facebook.g_FacebookSetUserId(uid, true);

                        updating = false;
                    }
                }
            );

            request.setParameters(parameters);
            request.executeAsync();

            // Check for pending invites
            if (invitingFriends)
            {
                // The flag is cleared before the call; the token was checked above, so
                // ShowInviteDialog shows the dialog now instead of deferring again. The dialog
                // does not wait for the profile response.
                invitingFriends = false;

                ShowInviteDialog(inviteTitle, inviteMessage);
            }
        }
        else
        {
            // Code 2 marks a connect with no token, as opposed to 0 for cancel and 1 for SDK
            // errors.
            bb_facebook.g_FacebookSetLoginError(2, 0, 0, "", true);
            bb_facebook.g_FacebookSetAccessToken("", true);
            bb_facebook.g_FacebookSetUserId("", true);
        }
    }

    public static void RequestPermission(String permission)
    {
    }

    public static void RequestPermissionsStatus()
    {
    }

    public static void Resume()
    {
    }

    /**
     * Shows a game request dialog on the UI thread. Each argument is copied into a final variable
     * for the runnable, and none may be null because isEmpty and equals are called on them. An
     * empty string leaves that setting unset, and an actionType other than send, askfor or turn
     * sets no action type.
     */
    public static void SendRequest(String toUserId, String title, String message, String data, String actionType, String objectId)
    {
        if (AccessToken.getCurrentAccessToken() != null)
        {
            final String toUserId2 = toUserId;
            final String title2 = title;
            final String message2 = message;
            final String data2 = data;
            final String actionType2 = actionType;
            final String objectId2 = objectId;

            BBAndroidGame.AndroidGame().GetActivity().runOnUiThread
            (
                new Runnable()
                {
                    public void run()
                    {
                        GameRequestContent.Builder builder = new GameRequestContent.Builder();

                        if (!toUserId2.isEmpty()) builder.setTo(toUserId2);
                        if (!title2.isEmpty()) builder.setTitle(title2);
                        if (!message2.isEmpty()) builder.setMessage(message2);

                        if (actionType2.equals("send"))
                        {
                            builder.setActionType(GameRequestContent.ActionType.SEND);
                        }
                        else if (actionType2.equals("askfor"))
                        {
                            builder.setActionType(GameRequestContent.ActionType.ASKFOR);
                        }
                        else if (actionType2.equals("turn"))
                        {
                            builder.setActionType(GameRequestContent.ActionType.TURN);
                        }

                        if (!objectId2.isEmpty()) builder.setObjectId(objectId2);
                        if (!data2.isEmpty()) builder.setData(data2);

                        GameRequestContent gr = builder.build();

                        GameRequestDialog gd = new GameRequestDialog(BBAndroidGame.AndroidGame().GetActivity());

                        gd.registerCallback
                        (
                            callbackManager,
                            new FacebookCallback<GameRequestDialog.Result>()
                            {
                                public void onCancel()
                                {
                                    // Cancel reports an empty request id, no recipients and code
                                    // -1, which is the same as an empty success, so the game
                                    // cannot tell the two apart from this callback.
                                    bb_facebook.g_FacebookSetSendResponse("", new String[0], -1, "", true);
                                }

                                public void onError(FacebookException exception)
                                {
                                    // Errors use code 1 with the exception text as the message.
                                    bb_facebook.g_FacebookSetSendResponse("", new String[0], 1, exception.toString(), true);
                                }

                                public void onSuccess(GameRequestDialog.Result result)
                                {
                                    if (result != null)
                                    {
                                        List<String> to = result.getRequestRecipients();

                                        String[] toIds = null;

                                        // Missing recipients or a missing request id become an
                                        // empty array or "", so the game never receives null.
                                        if (to != null) toIds = to.toArray(new String[0]);

                                        if (toIds == null) toIds = new String[0];

                                        String requestId = result.getRequestId();

                                        if (requestId == null) requestId = "";

                                        bb_facebook.g_FacebookSetSendResponse(requestId, toIds, -1, "", true);
                                    }
                                    else
                                    {
                                        bb_facebook.g_FacebookSetSendResponse("", new String[0], -1, "", true);
                                    }
                                }
                            }
                        );

                        gd.show(gr);
                    }
                }
            );
        }
        else
        {
            // Without a token no dialog is shown, and an empty response is reported at once.
            bb_facebook.g_FacebookSetSendResponse("", new String[0], -1, "", true);
        }
    }

    public static void Suspend()
    {
    }

    /**
     * Shares a bitmap built from data as ARGB_8888 pixels, row by row, so data must hold at least
     * width times height ints. The bitmap is created on the calling thread before the token check.
     * The outcome is kept in lastPostStatus and updating rather than sent to the game.
     */
    static void ShareImage(int[] data, int width, int height)
    {
        final Bitmap img = Bitmap.createBitmap(data, width, height, Bitmap.Config.ARGB_8888);
        updating = true;
        // The status is set to 3 (cPostWaiting) and updating to true before the token check. With
        // no token, both are reset at once, because no callback will ever run.
        lastPostStatus = 3;

        AccessToken token = AccessToken.getCurrentAccessToken();

        if (token != null)
        {
            BBAndroidGame.AndroidGame().GetActivity().runOnUiThread
            (
                new Runnable()
                {
                    public void run()
                    {
                        final ShareDialog dialog = new ShareDialog(BBAndroidGame.AndroidGame().GetActivity());

                        SharePhoto photo = new SharePhoto.Builder().setBitmap(img).build();

                        final SharePhotoContent content = new SharePhotoContent.Builder().addPhoto(photo).build();

                        // A one-element array lets the callback change a captured final value. It
                        // starts true when the app is missing, because the first show already uses
                        // web mode and must not be retried.
                        final boolean[] webTried = { !IsAppInstalled() };

                        dialog.registerCallback
                        (
                            callbackManager,
                            new FacebookCallback<Sharer.Result>()
                            {
                                public void onCancel()
                                {
                                    updating = false;
                                    // Cancel stores cPostCancelled (2), and success below stores
                                    // cPostSuccess (1).
                                    lastPostStatus = 2;
                                }

                                public void onError(FacebookException exception)
                                {
                                    updating = false;
                                    lastPostStatus = 4;

                                    if (exception != null && !webTried[0])
                                    {
                                        // The dialog falls back to the web share mode after an
                                        // error, using the same content. lastPostStatus has
                                        // already been set to 4 by then. A web attempt that
                                        // errors is not retried.
                                        webTried[0] = true;
                                        dialog.show(content, ShareDialog.Mode.WEB);
                                    }
                                }

                                public void onSuccess(Sharer.Result result)
                                {
                                    updating = false;
                                    lastPostStatus = 1;
                                }
                            }
                        );

                        // The app check is made again here. When the app is installed, the default
                        // mode lets the SDK choose how to share, and onError may then retry in web
                        // mode once.
                        if (IsAppInstalled())
                        {
                            dialog.show(content);
                        }
                        else
                        {
                            dialog.show(content, ShareDialog.Mode.WEB);
                        }
                    }
                }
            );
        }
        else
        {
            updating = false;
            lastPostStatus = cPostError;
        }
    }

    static void ShareLink(String link)
    {
        // Delegates with empty caption, description and picture; only the link is used by the full
        // overload.
        ShareLink("", "", link, "");
    }

    /**
     * Shows a request dialog limited to people who do not use the app yet. Without a token, the
     * title and message are saved, a forced login starts, and OnConnect shows the dialog after a
     * later connect while invitingFriends is still set.
     */
    public static void ShowInviteDialog(String title, String message)
    {
        if (AccessToken.getCurrentAccessToken() != null)
        {
            final String title2 = title;
            final String message2 = message;

            BBAndroidGame.AndroidGame().GetActivity().runOnUiThread
            (
                new Runnable()
                {
                    public void run()
                    {
                        GameRequestContent.Builder builder = new GameRequestContent.Builder();

                        // APP_NON_USERS makes the SDK offer only friends who are not users of the
                        // app.
                        builder.setFilters(GameRequestContent.Filters.APP_NON_USERS);

                        if (!title2.isEmpty()) builder.setTitle(title2);

                        if (!message2.isEmpty()) builder.setMessage(message2);

                        GameRequestContent gr = builder.build();

                        GameRequestDialog gd = new GameRequestDialog(BBAndroidGame.AndroidGame().GetActivity());

                        gd.registerCallback
                        (
                            callbackManager,
                            new FacebookCallback<GameRequestDialog.Result>()
                            {
                                public void onCancel()
                                {
                                    bb_facebook.g_FacebookSetSendResponse("", new String[0], -1, "", true);
                                }

                                public void onError(FacebookException exception)
                                {
                                    bb_facebook.g_FacebookSetSendResponse("", new String[0], 1, exception.toString(), true);
                                }

                                public void onSuccess(GameRequestDialog.Result result)
                                {
                                    if (result != null)
                                    {
                                        List<String> to = result.getRequestRecipients();

                                        String[] toIds = null;

                                        if (to != null) toIds = to.toArray(new String[0]);

                                        if (toIds == null) toIds = new String[0];

                                        String requestId = result.getRequestId();

                                        if (requestId == null) requestId = "";

                                        bb_facebook.g_FacebookSetSendResponse(requestId, toIds, -1, "", true);
                                    }
                                    else
                                    {
                                        bb_facebook.g_FacebookSetSendResponse("", new String[0], -1, "", true);
                                    }
                                }
                            }
                        );

                        gd.show(gr);
                    }
                }
            );
        }
        else
        {
            // Set up deferred invite
            invitingFriends = true;

            inviteTitle = title;
            inviteMessage = message;

            Login(true);

            // This empty response is sent right away, before the login finishes, so a deferred
            // invite later produces a second response from the dialog's callbacks.
            bb_facebook.g_FacebookSetSendResponse("", new String[0], -1, "", true);
        }
    }

    public static boolean Updating()
    {
        // True while OnConnect's profile request or a share dialog is still pending.
        return(updating);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // The login and dialog results come back as activity results; forwarding them lets
        // callbackManager dispatch them to the callbacks registered with it. Before Create's setup
        // runs or after Destroy, they are dropped.
        if (callbackManager != null) callbackManager.onActivityResult(requestCode, resultCode, data);
        
    }

    /**
     * Only link is used; an empty link builds content with no URL. All three outcomes only clear
     * updating, and unlike ShareImage, no status is recorded.
     */
    static void ShareLink(String caption, String description, String link, String picture)
    {
        // updating is set before the token check. With no token, no dialog or callback runs, so
        // updating is cleared again at once.
        updating = true;

        final String copy = link;

        if (AccessToken.getCurrentAccessToken() != null)
        {
            BBAndroidGame.AndroidGame().GetActivity().runOnUiThread
            (
                new Runnable()
                {
                    public void run()
                    {
                        ShareDialog dialog = new ShareDialog(BBAndroidGame.AndroidGame().GetActivity());

                        dialog.registerCallback
                        (
                            callbackManager,
                            new FacebookCallback<Sharer.Result>()
                            {
                                public void onCancel()
                                {
                                    updating = false;
                                }

                                public void onError(FacebookException exception)
                                {
                                    updating = false;
                                }

                                public void onSuccess(Sharer.Result result)
                                {
                                    updating = false;
                                }
                            }
                        );

                        ShareLinkContent.Builder builder = new ShareLinkContent.Builder();

                        // Uri.parse does not validate, so any non-empty string is passed on as the
                        // content URL.
                        if(!copy.isEmpty()) builder.setContentUrl(Uri.parse(copy));

                        dialog.show(builder.build());
                    }
                }
            );
        }
        else
        {
            updating = false;
        }
    }
    
    /**
     * Status values for lastPostStatus; as an int field it starts at 0, which is cPostUnknown,
     * until the first ShareImage call.
     */
    static final int cPostUnknown = 0;
    static final int cPostSuccess = 1;
    static final int cPostCancelled = 2;
    static final int cPostWaiting = 3;
    static final int cPostError = 4;

    static AccessTokenTracker accessTokenTracker;
    /**
     * Created in Create's UI-thread runnable and shared by the login callback and every dialog
     * callback; it is null before that runnable runs and after Destroy.
     */
    static CallbackManager callbackManager;
    static LoginManager loginManager;
    static ProfileTracker profileTracker;

    static String appId = "";
    /**
     * Set from the profile id by OnConnect, and cleared on a profile error and by Logout.
     */
    static String userId = "";

    static boolean inited;
    static boolean loaded;

    /**
     * Filled only by FetchInviterData and read by GetInviterData; each keeps "" until a non-null
     * value arrives.
     */
    static String inviterURI = "";
    static String inviterRef = "";
    static String inviterPromoCode = "";
    static String inviterArgs = "";
    static String inviterReferer = "";
    /**
     * Holds one of the cPost constants and is written only by ShareImage and its callbacks.
     */
    static int lastPostStatus;

    static boolean appDeactivated;
    static boolean userFriendsPermission;

    /**
     * Square size in pixels for requested pictures; 0 or less means the default picture.
     */
    static int pictureSize;

    static NativeFacebook instance;

    /**
     * Saved by ShowInviteDialog when there is no token and replayed by OnConnect while
     * invitingFriends is true.
     */
    static String inviteTitle = "", inviteMessage = "";

    static boolean invitingFriends;
    /**
     * Set when a profile fetch or a share starts and cleared by its callback or by the no-token
     * path, so Updating can be polled by the game.
     */
    static boolean updating;
}
