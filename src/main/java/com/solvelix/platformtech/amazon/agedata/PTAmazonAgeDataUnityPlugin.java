/*
 * Asks an Amazon Appstore content provider for the user's age data off the main thread and hands
 * the result to a callback as a JSON string. getUserAgeData takes the current Unity activity's
 * ContentResolver, pairs it with the callback in a new AgeDataQueryHandler and starts one
 * asynchronous query. The handler's onQueryComplete reads only the first cursor row, checks that
 * the response status column exists, builds the JSON through the cursor helpers and closes the
 * cursor on every path. Once a non-null callback is in hand, each failure is reported through
 * onFailure; this class never calls onCancel.
 */
package com.solvelix.platformtech.amazon.agedata;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ArgumentChecks;

/**
 * Native Amazon Age Data unified plugin for Android.
 * Contains query management and business logic for Amazon Age Data API.
 */
public class PTAmazonAgeDataUnityPlugin {

    private static final String TAG = "PTAmazonAgeDataUnityPlugin";

    // Amazon Age Data API content authority and path (production)
    private static final String CONTENT_AUTHORITY_PRODUCTION = "amzn_appstore";
    private static final String CONTENT_PATH_PRODUCTION = "/getUserAgeData";

    // Query token for the async query
    private static final int QUERY_TOKEN = 1001;

    // Amazon Age Data API column names
    private static final String COLUMN_RESPONSE_STATUS = "responseStatus";
    /**
     * These are the cursor columns read from the first row; only responseStatus has to exist, and
     * a missing one of the others becomes JSON null.
     */
    private static final String COLUMN_USER_STATUS = "userStatus";
    private static final String COLUMN_AGE_LOWER = "ageLower";
    private static final String COLUMN_AGE_UPPER = "ageUpper";
    private static final String COLUMN_USER_ID = "userId";
    private static final String COLUMN_MOST_RECENT_APPROVAL_DATE = "mostRecentApprovalDate";

    /**
     * Callback interface for Amazon Age Data operations
     */
    public interface IGetUserAgeDataCallback {
        /**
         * The string is a JSON object with the keys ResponseStatus, UserStatus, AgeLower,
         * AgeUpper, UserId and MostRecentApprovalDate, where any key but ResponseStatus may be
         * null.
         */
        void onSuccess(String responseJson);

        void onFailure(String errorMessage);

        /**
         * Nothing in this class invokes this method.
         */
        void onCancel();
    }

    /**
     * Get user age data from Amazon API
     *
     * @param callback the callback to receive the result
     */
    public static void getUserAgeData(final IGetUserAgeDataCallback callback) {
        Log.d(TAG, "getUserAgeData called");

        if (callback == null) {
            Log.e(TAG, "Callback is null");
            ArgumentChecks.fail("Callback cannot be null");
            return;
        }

        try {
            Context context = UnityPlayer.currentActivity;

            // A missing activity goes to onFailure here instead of causing a NullPointerException
            // in getContentResolver.
            if (context == null) {
                Log.e(TAG, "Could not get the UnityPlayer.currentActivity");
                callback.onFailure("Could not get the UnityPlayer.currentActivity");
                return;
            }

            ContentResolver mContentResolver = context.getContentResolver();
            // AsyncQueryHandler is an Android Handler, so it binds to the Looper of the thread
            // running this method, and onQueryComplete is later delivered on that thread; a new
            // handler is made for each request, so concurrent calls keep their own callbacks.
            AsyncQueryHandler queryHandler = new AgeDataQueryHandler(mContentResolver, callback);

            Uri queryUri = Uri.parse("content://" + CONTENT_AUTHORITY_PRODUCTION + CONTENT_PATH_PRODUCTION);
            Log.d(TAG, "Starting query to URI: " + queryUri);
            // Null projection, selection, arguments and sort order ask for all columns in the
            // provider's default order; the null cookie and the token are passed back to
            // onQueryComplete, which only logs the token.
            queryHandler.startQuery(QUERY_TOKEN, null, queryUri, null, null, null, null);
        } catch (Exception ex) {
            // Only errors raised while setting up or starting the query land here; errors in the
            // query itself arrive later in onQueryComplete.
            Log.e(TAG, "Failed to start Amazon GetUserAgeData API query", ex);
            callback.onFailure("Failed to start Amazon GetUserAgeData API query: " + ex.getMessage());
        }
    }

    /**
     * Async query handler for Amazon Age Data API
     */
    public static class AgeDataQueryHandler extends AsyncQueryHandler {
        private final IGetUserAgeDataCallback callback;

        public AgeDataQueryHandler(ContentResolver cr, IGetUserAgeDataCallback callback) {
            super(cr);
            this.callback = callback;
        }

        @Override
        public void onQueryComplete(int token, Object cookie, Cursor cursor) {
            Log.d(TAG, "onQueryComplete called with token: " + token);

            // The handler class is public, so it may be constructed with a null callback
            // elsewhere; the cursor is then left unclosed because the try block below is never
            // reached.
            if (callback == null) {
                Log.w(TAG, "Callback is null, returning early");
                return;
            }

            try {
                // moveToFirst returns false for an empty cursor, so null and empty results share
                // the failure branch, and rows after the first are ignored.
                if (cursor != null && cursor.moveToFirst()) {
                    if (!hasRequiredColumns(cursor)) {
                        Log.e(TAG, "Cursor is missing required columns");
                        callback.onFailure("Cursor is missing required columns");
                        return;
                    }

                    String resultJson = createResultFromCursor(cursor);
                    Log.d(TAG, "Successfully created result JSON: " + resultJson);
                    callback.onSuccess(resultJson);
                } else {
                    Log.w(TAG, "No data returned from Amazon GetUserAgeData API - cursor: " + (cursor == null ? "null" : "empty"));
                    callback.onFailure("No data returned from Amazon GetUserAgeData API");
                }
            } catch (JSONException e) {
                Log.e(TAG, "Failed to create JSON response", e);
                callback.onFailure("Failed to create JSON response: " + e.getMessage());
            } catch (Exception ex) {
                Log.e(TAG, "Failed to process Amazon GetUserAgeData API result", ex);
                callback.onFailure("Failed to process Amazon GetUserAgeData API result: " + ex.getMessage());
            } finally {
                // This runs on every path, including the early return for missing columns.
                if (cursor != null) {
                    cursor.close();
                }
            }
        }

        /**
         * Check if the cursor contains all required columns
         */
        private boolean hasRequiredColumns(Cursor cursor) {
            try {
                // At minimum, we need the responseStatus column
                int responseStatusColumnIndex = cursor.getColumnIndex(COLUMN_RESPONSE_STATUS);
                // getColumnIndex returns -1 for an absent column, so any non-negative index
                // passes.
                return responseStatusColumnIndex >= 0;
            } catch (Exception e) {
                Log.e(TAG, "Error checking cursor columns", e);
                return false;
            }
        }

        /**
         * Safely extract string value from cursor column
         */
        private String getStringFromCursor(Cursor cursor, String columnName) {
            try {
                int columnIndex = cursor.getColumnIndex(columnName);
                // A missing column, an SQL NULL and a read error all give null, so callers treat
                // the three cases alike.
                if (columnIndex >= 0 && !cursor.isNull(columnIndex)) {
                    return cursor.getString(columnIndex);
                }
            } catch (Exception e) {
                Log.w(TAG, "Failed to get string from cursor for column: " + columnName, e);
            }
            return null;
        }

        /**
         * Safely extract integer value from cursor column
         */
        private Integer getIntFromCursor(Cursor cursor, String columnName) {
            // The boxed Integer lets null mean absent, which a plain int could not separate from a
            // real 0.
            try {
                int columnIndex = cursor.getColumnIndex(columnName);
                if (columnIndex >= 0 && !cursor.isNull(columnIndex)) {
                    return cursor.getInt(columnIndex);
                }
            } catch (Exception e) {
                Log.w(TAG, "Failed to get int from cursor for column: " + columnName, e);
            }
            return null;
        }

        /**
         * Create result JSON from cursor data with proper structure
         */
        private String createResultFromCursor(Cursor cursor) throws JSONException {
            Log.d(TAG, "Creating result from cursor");

            // Create the data object
            JSONObject dataObject = new JSONObject();

            // Extract responseStatus and add directly to data object
            String responseStatus = getStringFromCursor(cursor, COLUMN_RESPONSE_STATUS);
            Log.d(TAG, "Response status from Amazon API: " + responseStatus);
            // A null status is written as INTERNAL_ERROR, although the raw null still decides the
            // check below.
            dataObject.put("ResponseStatus", responseStatus != null ? responseStatus : "INTERNAL_ERROR");

            // If response status is not SUCCESS, set all other fields to null
            if (!"SUCCESS".equals(responseStatus)) {
                Log.i(TAG, "Response status is not SUCCESS, setting other fields to null");

                dataObject.put("UserStatus", JSONObject.NULL);
                dataObject.put("AgeLower", JSONObject.NULL);
                dataObject.put("AgeUpper", JSONObject.NULL);
                dataObject.put("UserId", JSONObject.NULL);
                dataObject.put("MostRecentApprovalDate", JSONObject.NULL);

                return dataObject.toString();
            }

            // Extract user status
            String userStatus = getStringFromCursor(cursor, COLUMN_USER_STATUS);
            // An empty string is treated like a missing value and becomes JSON null.
            if (userStatus != null && !userStatus.isEmpty()) {
                dataObject.put("UserStatus", userStatus);
            } else {
                dataObject.put("UserStatus", JSONObject.NULL);
            }

            // Extract age lower
            Integer ageLower = getIntFromCursor(cursor, COLUMN_AGE_LOWER);
            // Only null is mapped to JSON null here, so a stored 0 stays as AgeLower 0.
            if (ageLower != null) {
                dataObject.put("AgeLower", ageLower);
            } else {
                dataObject.put("AgeLower", JSONObject.NULL);
            }

            // Extract age upper
            Integer ageUpper = getIntFromCursor(cursor, COLUMN_AGE_UPPER);
            if (ageUpper != null) {
                dataObject.put("AgeUpper", ageUpper);
            } else {
                dataObject.put("AgeUpper", JSONObject.NULL);
            }

            // Extract user ID
            String userId = getStringFromCursor(cursor, COLUMN_USER_ID);
            // As with UserStatus, an empty user id is written as null rather than as an empty
            // string.
            if (userId != null && !userId.isEmpty()) {
                dataObject.put("UserId", userId);
            } else {
                dataObject.put("UserId", JSONObject.NULL);
            }

            // Extract most recent approval date
            String mostRecentApprovalDate = getStringFromCursor(cursor, COLUMN_MOST_RECENT_APPROVAL_DATE);
            // The date string is passed through unparsed, so its format is whatever the provider
            // returns.
            if (mostRecentApprovalDate != null && !mostRecentApprovalDate.isEmpty()) {
                dataObject.put("MostRecentApprovalDate", mostRecentApprovalDate);
            } else {
                dataObject.put("MostRecentApprovalDate", JSONObject.NULL);
            }

            Log.d(TAG, "Successfully parsed all fields from cursor");
            return dataObject.toString();
        }
    }
}
