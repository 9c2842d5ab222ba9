package ads

import com.prilano.seekr.R

/**
 * The attributes of CenterProgressView (res/values/ads.xml), under the names its file gives them.
 */
object Styleable {
    /**
     * The index constants below are positions in this array, for TypedArray lookups.
     */
    val ATTRS: IntArray = R.styleable.CenterProgressView
    val PROGRESS_COLOR = R.styleable.CenterProgressView_centerProgressColor
    val BACKGROUND_COLOR = R.styleable.CenterProgressView_centerBackgroundColor
}
