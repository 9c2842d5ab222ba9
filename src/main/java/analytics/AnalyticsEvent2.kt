package analytics

/**
 * An analytics event: a payload with the name of the event it is sent as.
 */
abstract class AnalyticsEvent2 : EventPayload() {
    /**
     * Fixed per subclass; the name the event is sent under.
     */
    abstract val name: String
}
