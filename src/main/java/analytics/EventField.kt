package analytics

/**
 * Names the field of an [EventPayload] under which it is reported.
 */
@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class EventField(val name: String)
