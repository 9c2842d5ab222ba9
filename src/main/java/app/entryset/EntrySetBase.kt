/*
 * Base for mutable entry sets whose contains is fixed to delegate to containsEntry.
 */
package app.entryset

internal abstract class EntrySetBase<E : Map.Entry<K, V>, K, V> : AbstractMutableSet<E>() {
    final override fun contains(element: E) = containsEntry(element)
    abstract override fun remove(element: E): Boolean
    abstract fun containsEntry(element: E): Boolean

}
