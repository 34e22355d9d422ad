/*
 * Connects Unity to Android credential sign-in using a Google ID token option. SignIn builds a
 * request for a server client id, picks a main-thread executor and a credential provider by API
 * level, and sends the request with a callback. The callback sends user cancellation to
 * OnUserCanceled and other errors to OnFailure. Results go to handleSignIn, which reads the
 * token's subject and returns it with the raw token through OnSuccess. The class keeps no state
 * between calls.
 */
package com.solvelix.platformtech.google;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.concurrent.Executor;

import org.json.JSONObject;

import unnamed.CollectionUtils;
import unnamed.CredentialBase;
import unnamed.CredentialCallback;
import unnamed.CredentialException;
import unnamed.CredentialManagerProvider;
import unnamed.CredentialProvider;
import unnamed.CredentialProviderResolver;
import unnamed.Credential;
import unnamed.CustomCredential;
import unnamed.ExecutorProvider;
import unnamed.GetCredentialRequest;
import unnamed.GetCredentialResponse;
import unnamed.GetGoogleIdOption;
import unnamed.GoogleIdTokenParser;
import unnamed.HandlerExecutor;

public class GoogleSignInAndroid
{
    private static final String TAG = "GoogleSignIn";

    /**
     * Public entry to the private failure path, so code outside this class can report a failure
     * the same way SignIn does.
     */
    public static void relayFailure(GoogleSignInAndroidCallback unityCallback, String id)
    {
        handleFailure(unityCallback, id);
    }

    public static void relayUserCanceled(GoogleSignInAndroidCallback unityCallback){
        handleUserCanceled(unityCallback);
    }

    /**
     * Logs the message and then passes it straight to the Unity callback.
     */
    private static void handleFailure(GoogleSignInAndroidCallback unityCallback, String id) {
        Log.d(TAG, "Returning Failure: [id: " + id + "]");
        unityCallback.OnFailure(id);
    }

    /**
     * Accepts only a CustomCredential whose type is the Google ID token type; any other credential
     * is reported as a failure that names its type.
     */
    public static void handleSignIn(GoogleSignInAndroidCallback unityCallback, GetCredentialResponse result) {
        try {
            Credential credential = result.credential;
            if (credential instanceof CustomCredential) {
                String type = credential.type;
                if ("com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL".equals(type))
                {
                    // The ID token comes from the credential's data bundle through the parser.
                    String idToken = GoogleIdTokenParser.fromBundle(credential.data).idToken;

                    // The token is a JWT, so it splits into dot-separated segments and the second
                    // one is the payload. For a token "h.p.s", split[1] is "p".
                    String[] split = idToken.split("\\.");
                    // Decodes the payload with URL-safe Base64 and reads it as UTF-8 JSON.
                    String body = new String(Base64.decode(split[1], Base64.URL_SAFE), "UTF-8");
                    JSONObject obj = new JSONObject(body);
                    // The "sub" claim becomes the user id. A missing segment, bad Base64 or a
                    // missing "sub" throws, and the catch reports that exception's message through
                    // OnFailure.
                    String id = obj.getString("sub");

                    unityCallback.OnSuccess(id, idToken);
                    Log.i(TAG, "Returning Success: [id: " + id + "]");
                }
                else
                {
                    handleFailure(unityCallback, "Unexpected type of credential: " + type);
                }
            }
            else
            {
                handleFailure(unityCallback, "Unexpected type of credential: " + credential.type);
            }
        } catch (Exception e) {
            handleFailure(unityCallback, e.getMessage());
        }
    }

    private static void handleUserCanceled(GoogleSignInAndroidCallback unityCallback) {
        Log.d(TAG, "Returning Canceled");
        unityCallback.OnUserCanceled();
    }

    /**
     * Any exception during setup, including the null checks below, is caught at the end and
     * reported through OnFailure. Results arrive later through the callback on the chosen
     * executor.
     */
    public static void SignIn(String serverClientId, GoogleSignInAndroidCallback unityCallback) {
        try {

            Context context = UnityPlayer.currentActivity.getApplicationContext();

            // Calling getClass on these values throws NullPointerException when they are null, so
            // a null context or client id becomes a failure callback.
            context.getClass();
            serverClientId.getClass();
            if (serverClientId.length() <= 0) {
                throw new IllegalArgumentException("serverClientId should not be empty");
            }
            GetGoogleIdOption googleIdOption = new GetGoogleIdOption(serverClientId);
            ArrayList<GetGoogleIdOption> getCredentialOptionArrayList = new ArrayList<>();
            getCredentialOptionArrayList.add(googleIdOption);
            final GetCredentialRequest request = new GetCredentialRequest(CollectionUtils.toList(getCredentialOptionArrayList));

            Executor executor;
            // From API 28 the context's main executor is used. Older levels wrap a Handler on the
            // main looper, so callbacks run on the main thread either way.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                executor = ExecutorProvider.mainExecutor(context);
            } else {
                executor = new HandlerExecutor(new Handler(context.getMainLooper()), 0);
            }

            final Activity activity = UnityPlayer.currentActivity;
            final CredentialCallback callback = new CredentialCallback() {
                public void onError(CredentialBase e) {
                    Log.d(TAG, "Error: " + e.toString());
                    // Only the user-canceled exception type maps to OnUserCanceled; every other
                    // error goes to OnFailure with the error's message.
                    if("android.credentials.GetCredentialException.TYPE_USER_CANCELED".equals(e.getType())) {
                        relayUserCanceled(unityCallback);
                    }
                    else
                    {
                        handleFailure(unityCallback, e.getMessage());
                    }
                }

                public void onResult(GetCredentialResponse result) {
                    Log.d(TAG, "Result: " + result.toString());
                    handleSignIn(unityCallback, result);
                }

                // These Object overloads cast and forward to the typed methods above, so both
                // result paths end in handleSignIn or the error mapping.
                @Override
                public void onResult(Object result) {
                    onResult((GetCredentialResponse) result);
                }

                @Override
                public void onError(Object e) {
                    onError((CredentialBase) e);
                }
            };

            activity.getClass();
            executor.getClass();

            // On API 34+ the platform Credential Manager is preferred when available,
            // otherwise the resolved provider dependency is used.
            CredentialProvider credentialProvider = null;
            CredentialProviderResolver credentialProviderResolver = new CredentialProviderResolver(activity, 3);
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                CredentialManagerProvider credentialManagerProvider = new CredentialManagerProvider(activity);
                credentialProvider = credentialManagerProvider.isAvailableOnDevice()
                        ? credentialManagerProvider : null;
                if (credentialProvider == null)
                    credentialProvider = credentialProviderResolver.resolve();
            } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.TIRAMISU) {
                credentialProvider = credentialProviderResolver.resolve();
            }
            // With no provider, the error goes through the same onError path and the method
            // returns before any request is sent.
            if (credentialProvider == null) {
                callback.onError(new CredentialException("androidx.credentials.TYPE_GET_CREDENTIAL_PROVIDER_CONFIGURATION_EXCEPTION", "getCredentialAsync no provider dependencies found - please ensure the desired provider dependencies are added"));
                return;
            }

            // Sends the request; the outcome is delivered to the callback on the executor chosen
            // above.
            credentialProvider.onGetCredential(activity, request, null, executor, callback);
        }
        catch (Exception e)
        {
            Log.d(TAG, "Exception: " + e.toString());
            handleFailure(unityCallback, e.getMessage());
        }
    }
}
