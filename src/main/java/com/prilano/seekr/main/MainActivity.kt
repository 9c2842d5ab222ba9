package com.prilano.seekr.main

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import app.di2.InjectedActivity
import app.di2.SeekrApp

/**
 * The single activity: shows the app, hands deep links to [MainViewModel] and releases the player
 * when it finishes.
 */
class MainActivity : InjectedActivity() {

    /**
     * viewModels keeps the same view model across configuration changes.
     */
    private val mainViewModel: MainViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mainViewModel.handleDeepLink(intent)
        setContent {
            SeekrApp(mainViewModel)
        }
    }

    override fun onDestroy() {
        // Only a real finish releases the player. A configuration change recreates the activity
        // and playback goes on.
        if (isFinishing) {
            mainViewModel.releasePlayer()
        }
        super.onDestroy()
    }
}
