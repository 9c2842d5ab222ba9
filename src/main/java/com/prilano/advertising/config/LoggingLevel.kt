package com.prilano.advertising.config

/**
 * How much the advertising code logs.
 */
enum class LoggingLevel {
    /**
     * INFO is the only level; there is no quieter or louder one to choose.
     */
    INFO
}
