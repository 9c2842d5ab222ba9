/*
 * Supplies AdDefaults.defaultAdMap as a function, so AdsManager can pass it to lazy.
 */
package app.ads

object DefaultAdMapProvider : () -> Map<String, Any?> {
    override fun invoke(): Map<String, Any?> = AdDefaults.defaultAdMap
}
