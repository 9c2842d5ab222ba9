/*
 * Enumerates three top bar kinds: featured, general contest rules and default.
 */
package com.prilano.seekr.model

enum class TopBarType {
    FEATURED, GENERAL_CONTEST_RULES, DEFAULT
}
