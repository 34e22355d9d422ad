package unnamed

/** Collection helpers. */
object fe0 {
    /** An immutable copy of the items, in their order. */
    @JvmStatic
    fun <T> H0(items: Iterable<T>): List<T> = items.toList()
}
