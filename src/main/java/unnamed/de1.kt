package unnamed

/** Shared empty values. */
object de1 {
    /** The empty map. */
    @JvmField
    val b: Map<String, Any> = emptyMap()
}
