package util

import android.graphics.drawable.Drawable
import androidx.compose.ui.graphics.Color
import coil.request.ImageRequest

/** Parses a colour such as "#RRGGBB"; a null or unparseable value gives [default]. */
fun color(value: String?, default: Color): Color =
    value?.let { runCatching { Color(android.graphics.Color.parseColor(it)) }.getOrNull() } ?: default

/** Shows [drawable] while the image loads and when it fails. */
fun ImageRequest.Builder.withPlaceholder(drawable: Drawable): ImageRequest.Builder =
    placeholder(drawable).error(drawable)
