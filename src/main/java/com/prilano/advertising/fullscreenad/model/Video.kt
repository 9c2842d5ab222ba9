/*
 * One video creative: primary file with size, duration and resolution, plus a sized fallback file.
 */
package com.prilano.advertising.fullscreenad.model

data class Video(
  val primary_file: String,
  val filesize: Int,
  val duration: Double,
  val resolution: String,
  val fallback_file: String,
  val fallback_width: Int,
  val fallback_height: Int,
)
