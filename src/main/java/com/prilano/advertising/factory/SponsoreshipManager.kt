/*
 * Holds three public mutable collections of sponsorship data and has no logic of its own.
 */
package com.prilano.advertising.factory

class SponsoreshipManager {

    val sponsoredScreens = mutableMapOf<String, Int>()

    val sponsoredAdvertiser = mutableMapOf<Any, Int>()

    val sponsorshipBadges = mutableListOf<Any>()
}
