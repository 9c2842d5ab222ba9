/*
 * Lowercases the nodes, drops nulls and joins the rest with " : ", so ("Home", null, "News") gives
 * "home : news".
 */
package com.prilano.seekr.analytics.factory.common

class PathFactory {
    operator fun invoke(vararg nodes: String?): String {
        val navPath = mutableListOf<String>().apply {
            nodes.forEach { it?.lowercase()?.let { it1 -> this.add(it1) } }
        }
        return navPath.joinToString(separator = " : ")
    }
}
