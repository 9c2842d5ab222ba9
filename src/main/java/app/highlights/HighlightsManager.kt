package app.highlights

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import timber.log.Timber

class HighlightsManager(
    private val highlightsRepository: AudioHighlightRepository
) {
    private val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())
    private var expiryJob: Job? = null

    // --------------------------------------------------------------------------------------------
    // Commit current Highlight Timestamp Pairs to permanent Highlight Ids
    // --------------------------------------------------------------------------------------------
    suspend fun syncHighlights() {
        // No pending pairs means nothing to commit, so the saved ids stay untouched.
        val existingPairs = highlightsRepository.getSavedPairs().firstOrNull() ?: emptyList()
        if (existingPairs.isEmpty()){
            return
        }
        // Extract existing IDs from Highlight Timestamp Pairs
        val existingIds = existingPairs.map { it.first }

        // Append IDs from temp Highlights and Commit to Datastore
        val currentIds = highlightsRepository.getSavedIds().firstOrNull() ?: emptyList()

        // Puts the ids in a set to ensure uniqueness
        val uniqueIdTempStore: MutableSet<Int> = (currentIds + existingIds).toMutableSet()

        // Ensure that the list does not exceed 250 items
        while (uniqueIdTempStore.size > 250) {
            // The set keeps insertion order, so this drops the earliest saved ids first; stored
            // ids are kept ahead of newly committed ones.
            uniqueIdTempStore.remove(uniqueIdTempStore.first())
        }

        // Convert to comma-separated string and persist old highlights
        val updatedIds: String = uniqueIdTempStore.joinToString(",")
        // Ids are saved before the pairs are cleared, so a failure between the two writes leaves
        // ids duplicated, not lost.
        highlightsRepository.saveIds(updatedIds)

        // Clear The Highlight Timestamp Pairs
        highlightsRepository.savePairs(null)

        // With no pairs left, the periodic expiry check has nothing to do.
        cancelExpiryJob()
    }

    suspend fun recordDeletedId(idString: Int) {
        // Commit the new deleted Ids to DataStore
        val updatedSet = highlightsRepository.getSavedIds().first().toMutableSet().apply { add(idString) }

        // Same 250 cap as syncHighlights, evicting the earliest inserted id.
        while (updatedSet.size > 250) updatedSet.remove(updatedSet.first())
        val updatedIds = updatedSet.joinToString(",")
        highlightsRepository.saveIds(updatedIds)
    }

    suspend fun addTempHighlight(id: Int) {
        // Load the current Highlight Timestamp Pairs
        val currentPairs: MutableList<Pair<Int, Long>> =
            (highlightsRepository.getSavedPairs().firstOrNull() ?: emptyList()).toMutableList()

        // Limit the size of the list
        while (currentPairs.size > 250) {
            // The trim runs before the add, so the saved list can hold up to 251 pairs.
            currentPairs.removeAt(0) // Remove oldest entry
        }

        // Insert the new highlight with a timestamp
        val newPair = Pair(id, System.currentTimeMillis())
        currentPairs.add(newPair)

        // Save back as comma-separated string
        val updatedPairs = currentPairs.joinToString(",") { formatAddedEntry(it) }
        highlightsRepository.savePairs(updatedPairs)
        // A size of one means the list was empty before this add, so the expiry check is started
        // only then.
        if (currentPairs.size == 1) {
            scheduleExpiryCheck()
        }
    }

    suspend fun commitExpiredTempHighlights() {
        val currentTime = System.currentTimeMillis()
        val collectedPairs = highlightsRepository.getSavedPairs().firstOrNull() ?: emptyList()
        // A pair expires 1,800,000 ms (30 minutes) after it was added; a pair at exactly 30
        // minutes counts as expired.
        val expiredData = collectedPairs.filter { (_, timestamp) -> (currentTime - timestamp) >= 1800000L }
        if (expiredData.isEmpty()) return

        // Add the expired IDs to the saved IDs set
        val collectedIds = highlightsRepository.getSavedIds().first()
        // A set, so expired ids already saved are not repeated.
        val updatedIds = collectedIds.toMutableSet().apply {
            addAll(expiredData.map { it.first })
        }

        // Remove expired entries from the collection
        val remainingEntries = collectedPairs.filterNot { it in expiredData }

        // Persist updates
        highlightsRepository.saveIds(updatedIds.joinToString(","))
        // An empty pair list is stored as null and stops the checker, matching removeTempHighlight
        // and syncHighlights.
        if (remainingEntries.isNotEmpty()) {
            highlightsRepository.savePairs(remainingEntries.joinToString(",") { formatExpiredEntry(it) })
        } else {
            highlightsRepository.savePairs(null)
            cancelExpiryJob()
        }
    }

    suspend fun removeTempHighlight(id: Int) {
        // Remove unwanted id
        val currentPairs = highlightsRepository.getSavedPairs().firstOrNull() ?: emptyList()

        // Removes every pair with this id, not just the first.
        val updatedPairs = currentPairs.filterNot { it.first == id }

        // Pairs remain, so the expiry check keeps running.
        if (updatedPairs.isNotEmpty()) {
            val serialized = updatedPairs.joinToString(",") { formatRemovedEntry(it) }
            highlightsRepository.savePairs(serialized)
            return
        }

        // Commit to DataStore
        highlightsRepository.savePairs(null)
        cancelExpiryJob()
    }

    // Format added highlights
    fun formatAddedEntry(entry: Pair<Int, Long>): CharSequence {
        // Serialized as "id:timestamp", e.g. (7, 1000) becomes "7:1000"; entries are joined with
        // commas.
        return "${entry.first}:${entry.second}"
    }

    // Format expired highlights
    fun formatExpiredEntry(entry: Pair<Int, Long>): CharSequence {
        return "${entry.first}:${entry.second}"
    }

    fun formatRemovedEntry(entry: Pair<Int, Long>): CharSequence {
        return "${entry.first}:${entry.second}"
    }

    suspend fun scheduleExpiryCheck() {
        // Already scheduled
        if (expiryJob?.isActive == true) return

        // SupervisorJob keeps one failed job from cancelling the whole scope.
        expiryJob = scope.launch {
            while (isActive) {
                try {
                    // Checks every 300,000 ms (5 minutes), so an entry can stay up to about 35
                    // minutes before it is committed.
                    delay(300_000L)
                    commitExpiredTempHighlights()
                } catch (e: Exception) {
                    Timber.e("Failed to moveExpiredTempHighlightsToPermanent: ${e.localizedMessage}")
                }
            }
        }
    }

    fun cancelExpiryJob() {
        // Clearing the reference lets a later addTempHighlight schedule a fresh job.
        expiryJob?.cancel()
        expiryJob = null
    }
}
