package keys

/**
 * The analytics app id as handed to the build: the system property `seekr.analytics.key`, empty
 * when unset. The app's own id is not part of this build.
 */
object KeyProvider {
    /**
     * Read again on every call, so a property set after start-up is picked up. Returns empty,
     * never null, when unset.
     */
    fun get(): String = System.getProperty("seekr.analytics.key", "")
}
