package com.prilano.advertising.fullscreenad

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.prilano.advertising.fullscreenad.utils.AdSharedPreferenceUtil
import kotlin.coroutines.resume
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import java.io.File

// Suspends until Glide reports that the image was shown or failed to load
suspend fun ImageView.load(file: File) {
    // Held so the listener can reach the view's context after the request completes.
    val imageView = this
    coroutineScope {
        suspendCancellableCoroutine { cont ->
            Glide.with(context)
                .load(file.absolutePath)
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable?>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Resumes on failure too, so the caller never stays suspended on a bad
                        // file.
                        cont.resume(Unit)
                        // Returning false lets Glide still apply its error handling to the target.
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any?,
                        target: Target<Drawable?>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Records the show time only once the image is ready, so failed loads
                        // don't count as shown ads.
                        AdSharedPreferenceUtil.lastAdShownTime(imageView.context)
                        cont.resume(Unit)
                        return false
                    }

                })
                .into(this@load)
        }
    }
}
