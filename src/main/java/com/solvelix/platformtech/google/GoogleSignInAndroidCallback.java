/*
 * Callbacks that receive an attempt's outcome: success with account ID and token, user
 * cancellation, or a failure reason.
 */
package com.solvelix.platformtech.google;

public interface GoogleSignInAndroidCallback
{
    void OnSuccess(String accountId, String idToken);
    void OnUserCanceled();
    void OnFailure(String reason);
}
