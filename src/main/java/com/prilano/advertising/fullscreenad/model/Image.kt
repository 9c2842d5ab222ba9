/*
 * One image creative variant with density, width, height and creative string, all nullable.
 */
package com.prilano.advertising.fullscreenad.model

class Image{
    val density: String? = null
    val width: Int? = null
    val height: Int? = null
    val creative: String? = null
}
