package app.audio

/**
 * Whether audio is a live stream or a file played on demand.
 */
enum class AudioCategory {
    /**
     * Two values only, so a when expression over them needs no else branch.
     */
    LIVE,
    ON_DEMAND
}
