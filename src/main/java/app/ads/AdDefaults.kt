package app.ads

/**
 * The ad map used until a feed gives one: no ads.
 */
object AdDefaults {
    /**
     * Empty, so a lookup of any key returns null until a feed supplies a map.
     */
    val defaultAdMap: Map<String, Any?> = emptyMap()
}
