/*
 * Turns a payload into a name-to-value map by reading its annotated fields through reflection, and
 * recurses into nested payloads through getEventData.
 */
package analytics

abstract class EventPayload {

    // Pairs each @EventField-annotated, non-null field with its name; nested payloads become maps.
    fun getEventFields(): List<Pair<String, Any?>> {
        return buildList {
            // declaredFields lists only the runtime class's own fields, so annotated fields
            // inherited from a superclass are skipped.
            this@EventPayload.javaClass.declaredFields
                .onEach { it.isAccessible = true }
                .forEach { field ->
                    field.annotations.filterIsInstance<EventField>().firstOrNull()
                        ?.let { annotation ->
                            field.get(this@EventPayload)?.let { value ->
                                add(annotation.name to ((value as? EventPayload)?.getEventData() ?: value))
                            }
                        }
                }
        }
    }

    /**
     * If two fields share an annotation name, toMap keeps the later pair.
     */
    open fun getEventData(): Map<String, Any?> = getEventFields().toMap()
}
