/*
 * Builds an external user ID record: a builder collects a required source and any number of unique
 * IDs, build() copies them into an immutable instance, and toJson serialises the source plus an
 * optional uids array whose entries omit absent fields.
 */
package com.amazon.aps.ads.common

import com.amazon.aps.ads.ApsAdUtils
import unnamed.ErrorLog
import org.json.JSONArray
import org.json.JSONObject
import org.json.JSONException
import java.util.ArrayList

class ApsExternalUserId private constructor(builder: Builder) {

    val source: String

    private val uids: List<UniqueId>

    init {
        // A builder that never received a source fails here: the error is logged and a
        // NullPointerException thrown.
        source = builder.source ?: run {
            ErrorLog.error("Source must not be null")
            throw NullPointerException()
        }
        // Copied, so IDs added to the builder after build() do not change this instance.
        uids = builder.uids.toList()
    }

    @Throws(JSONException::class)
    fun toJson(): JSONObject {
        return JSONObject().apply {
            put("source", this@ApsExternalUserId.source)
            // An empty ID list omits the uids key entirely rather than writing an empty array.
            if (this@ApsExternalUserId.uids.isNotEmpty()) {
                val jsonArray = JSONArray()
                for (uid in this@ApsExternalUserId.uids) {
                    jsonArray.put(uid.toJson())
                }
                put("uids", jsonArray)
            }
        }
    }

    class Builder : SourceStep {
        internal var source: String? = null

        internal val uids: MutableList<UniqueId> = ArrayList()

        override fun addSource(source: String): Builder {
            ApsAdUtils.checkNullAndLogInvalidArg(source)
            this.source = source
            return this
        }

        @JvmOverloads
        fun addUniqueId(id: String, atype: Int? = null, ext: Map<String, String>? = null): Builder {
            ApsAdUtils.checkNullAndLogInvalidArg(id)
            uids.add(UniqueId(id, atype, ext))
            return this
        }

        fun build(): ApsExternalUserId = ApsExternalUserId(this)
    }

    interface SourceStep {
        fun addSource(source: String): Builder
    }

    class UniqueId(
        val id: String,
        val atype: Int?,
        val ext: Map<String, String>?
    ) {
        @Throws(JSONException::class)
        fun toJson(): JSONObject {
            return JSONObject().apply {
                put("id", id)
                // Null atype and ext are left out, e.g. UniqueId("x", null, null) serialises to
                // just {"id":"x"}.
                atype?.let { put("atype", it) }
                ext?.let { put("ext", JSONObject(it)) }
            }
        }
    }

    companion object {
        /**
         * Returns the builder typed as SourceStep, so a chained call must begin with addSource
         * before addUniqueId or build are reachable.
         */
        @JvmStatic
        fun builder(): SourceStep = Builder()
    }
}
