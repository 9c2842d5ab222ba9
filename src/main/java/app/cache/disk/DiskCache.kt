package app.cache.disk

import kotlinx.coroutines.CoroutineDispatcher
import okio.ByteString.Companion.encodeUtf8
import okio.FileSystem
import okio.Path

/**
 * A [Cache] that keeps its entries on a [FileSystem] under [directory], bounded by [maxSize].
 * Keys are hashed with SHA-256; each entry has a metadata file and a data file.
 */
class DiskCache(
    val maxSize: Long,
    val directory: Path,
    override val fileSystem: FileSystem,
    dispatcher: CoroutineDispatcher
) : Cache {
    /**
     * Each entry holds two values: index 0 is the metadata file and index 1 the data file, which
     * is how Editor and Snapshot read them. valueCount and those indexes must change together.
     */
    private val journal: Journal = Journal(
        fileSystem = fileSystem,
        directory = directory,
        dispatcher = dispatcher,
        maxSize = maxSize,
        appVersion = 1,
        valueCount = 2
    )

    /**
     * Opens an editor for the entry of [key], or null if the journal gives none.
     */
    override fun edit(key: String): Cache.Editor? {
        return journal.edit(keyFor(key))?.let(::Editor)
    }

    /**
     * Opens a snapshot of the entry of [key], or null if the journal gives none.
     */
    override fun openSnapshot(key: String): Cache.Snapshot? {
        return journal.get(keyFor(key))?.let(::Snapshot)
    }

    /**
     * SHA-256 hex turns any key into a fixed 64-character lowercase name that is safe as a file
     * name, and the same key always maps to the same entry.
     */
    fun keyFor(key: String): String {
        return key.encodeUtf8().sha256().hex()
    }

    internal class Editor(private val entry: Journal.Editor) : Cache.Editor {

        override fun abort() {
            entry.abort()
        }

        override fun snapshot(): Cache.Snapshot? {
            return entry.snapshot()?.let(::Snapshot)
        }

        /**
         * Must stay index 0, matching Snapshot.metadata, or edits and reads would use different
         * files.
         */
        override val metadata: Path
            get() = entry.file(index = 0)

        override val data: Path
            get() = entry.file(index = 1)

    }

    internal class Snapshot(private val entry: Journal.Snapshot) : Cache.Snapshot {

        override fun edit(): Cache.Editor? {
            return entry.edit()?.let(::Editor)
        }

        override fun close() {
            entry.close()
        }

        override val metadata: Path
            get() = entry.file(index = 0)

        override val data: Path
            get() = entry.file(index = 1)

    }

    companion object

}
