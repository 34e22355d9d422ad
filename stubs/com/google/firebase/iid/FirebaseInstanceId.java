// Stand-in for the legacy Firebase instance id: its token is the one FCM registered, which a test sets (FCM is
// not reachable here, so it is null until then).
package com.google.firebase.iid;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId instance = new FirebaseInstanceId();

    public String token;

    public static FirebaseInstanceId getInstance() {
        return instance;
    }

    public String getToken() {
        return token;
    }
}
