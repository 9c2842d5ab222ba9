/*
 * Lists the five kinds of action a call-to-action option can take.
 */
package com.prilano.seekr.model

enum class CtaOptionType {
    CALL,
    TEXT,
    WEBSITE,
    EMAIL,
    CONTEST,
}
