/*
 * Helpers that bridge Compose layout and image-request types by clamping sizes into constraints,
 * converting sizes and content scales into request terms, and wrapping any data in an image
 * request. Two factories build functions over painter states. One routes each state to an optional
 * per-state handler. The other swaps in placeholder, error or fallback painters before a state is
 * shown. When none of its inputs is given, the first factory returns null and the second returns
 * the default transform.
 */
package coil.compose.util

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize
import coil.compose.AsyncImagePainter
import coil.request.ImageRequest
import coil.request.NullRequestDataException
import coil.size.Scale
import kotlin.math.roundToInt

/**
 * With minWidth 0 and maxWidth 100, a width of 150f becomes 100f and -5f becomes 0f.
 */
internal fun Constraints.clampWidth(width: Float) = width.coerceIn(minWidth.toFloat(), maxWidth.toFloat())

internal fun Constraints.clampHeight(height: Float) = height.coerceIn(minHeight.toFloat(), maxHeight.toFloat())

/**
 * Fixed constraints whose minimum and maximum width and height are all 0.
 */
internal val zeroConstraints = Constraints.fixed(width = 0, height = 0)

/** Return a listener that delegates to the current loading/success/error lambda. */
internal fun dispatchStateListener(
   onLoading:((AsyncImagePainter.State.Loading)->Unit)?,
   onSuccess:((AsyncImagePainter.State.Success)->Unit)?,
   onError:((AsyncImagePainter.State.Error)->Unit)?
):((AsyncImagePainter.State)->Unit)? {
  // When all three handlers are null, null is returned so callers need not listen at all;
  // otherwise a state with no handler, or of another type, is ignored.
  return if(onLoading!=null||onSuccess!=null||onError!=null) {
    { state ->
      when(state) {
        is AsyncImagePainter.State.Loading->onLoading?.invoke(state)
        is AsyncImagePainter.State.Success->onSuccess?.invoke(state)
        is AsyncImagePainter.State.Error->onError?.invoke(state)
        else->{}
      }
    }
  } else null
}

/** Return a state transform that implements the placeholder/error behavior. */
internal fun createStateTransform(placeholder:Painter?, error:Painter?, fallback:Painter?):(AsyncImagePainter.State)->AsyncImagePainter.State =
  if(placeholder!=null||error!=null||fallback!=null) {
    { state ->
      when(state) {
        is AsyncImagePainter.State.Loading->{
          // With no placeholder, the loading state passes through unchanged.
          placeholder?.let { state.copy(painter = it) } ?: state
        }
        is AsyncImagePainter.State.Error->{
          // An error thrown as NullRequestDataException shows the fallback painter, and every
          // other error shows the error painter.
          val painter = if(state.result.throwable is NullRequestDataException) fallback else error
          // A null chosen painter leaves the state as is, so a missing fallback does not fall back
          // to the error painter.
          painter?.let { state.copy(painter = it) } ?: state
        }
        else->state
      }
    }
  } else AsyncImagePainter.DefaultTransform

/** Convert this [Size] to an [IntSize]. */
internal fun Size.toIntSize() = IntSize(width = width.roundToInt(), height = height.roundToInt())

/** Convert this [ContentScale] to a [Scale]. */
internal fun ContentScale.toResizeMode() = when(this) {
  // Fit and Inside map to FIT, and every other ContentScale, such as Crop or FillBounds, maps to
  // FILL.
  ContentScale.Fit, ContentScale.Inside->Scale.FIT
  else->Scale.FILL
}

/**
 * Wrap this data in an [ImageRequest] if it isn't already.
 */
@Composable
@ReadOnlyComposable
internal fun Any?.requestOf(): ImageRequest {
  // An existing ImageRequest is returned as is with its own options, and only other data reads
  // LocalContext to build a new one.
  return if(this is ImageRequest) this else ImageRequest.Builder(LocalContext.current).data(this).build()
}
