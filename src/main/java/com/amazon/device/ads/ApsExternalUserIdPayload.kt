/*
 * Turns the external user IDs from a source into a payload map shaped {"user": {"ext": {"eids":
 * [...]}}}, dropping null entries and those whose source appears in a JSON block list; any empty
 * outcome or JSON failure yields an empty map, and a metric records how many IDs were forwarded.
 */
package com.amazon.device.ads

import com.amazon.aps.ads.common.ApsExternalUserId
import com.amazon.aps.shared.APSAnalytics
import com.amazon.aps.shared.ApsMetrics
import com.amazon.aps.shared.analytics.APSEventSeverity
import com.amazon.aps.shared.analytics.APSEventType
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class ApsExternalUserIdPayload(
    private val externalIdsSource: ExternalIdsSource,
    private val blockListSource: BlockListSource
) {
    fun build(): Map<String, Any> {
        val externalUserIds = externalIdsSource.get()

        if (externalUserIds.isNullOrEmpty()) {
            return emptyMap()
        }

        try {
            val userExternalIdArray = JSONArray()

            for (externalId in externalUserIds) {
                // Example: block list ["a"] with IDs from sources "a" and "c" keeps only the "c"
                // entry, and the metric later receives "1".
                if (externalId != null && !isBlocked(externalId.source)) {
                    userExternalIdArray.put(externalId.toJson())
                }
            }

            // All IDs filtered out counts as nothing to send, so no metric is emitted.
            if (userExternalIdArray.length() == 0) {
                return emptyMap()
            }

            val eidsObject = JSONObject().apply {
                put("eids", userExternalIdArray)
            }

            val extObject = JSONObject().apply {
                put("ext", eidsObject)
            }

            ApsMetrics.customEvent(
                METRIC_FORWARDED_EVENT,
                userExternalIdArray.length().toString(),
                null
            )

            return mapOf("user" to extObject)
        } catch (jsonException: JSONException) {
            APSAnalytics.logEvent(
                APSEventSeverity.ERROR,
                APSEventType.EXCEPTION,
                ERROR_BUILD_PAYLOAD,
                jsonException
            )
            return emptyMap()
        }
    }

    internal fun isBlocked(source: String?): Boolean {
        // A missing source is never treated as blocked.
        if (source == null) {
            return false
        }

        // The raw list is fetched and parsed again for each ID checked.
        val blockListString = blockListSource.getRawBlockList()
        if (blockListString == null) {
            return false
        }

        // The list must be a JSON array; entries are compared to the source as strings by exact
        // match, and a malformed list blocks nothing.
        try {
            val blockList = JSONArray(blockListString)
            for (i in 0 until blockList.length()) {
                if (blockList.optString(i) == source) {
                    return true
                }
            }
        } catch (e: JSONException) {
            return false
        }

        return false
    }

    interface ExternalIdsSource {
        fun get(): List<ApsExternalUserId>?
    }

    interface BlockListSource {
        fun getRawBlockList(): String?
    }

    companion object {
        private const val ERROR_BUILD_PAYLOAD = "Failed to build external user IDs payload"
        private const val METRIC_FORWARDED_EVENT = "ForwardedUserExternalIdEvent"
    }
}
