/*
 * Wraps UI content in the app's Material 3 theme: a fixed light color scheme, the shared
 * typography, and composition locals for a snackbar host state and the device type. Outside edit
 * mode, each successful composition makes the status bar transparent with dark icons. The device
 * type comes from DeviceInfo, which is created once per Context. LocalDeviceType falls back to
 * PHONE when it is read with no provider above it.
 */
package theme2

import android.app.Activity
import android.view.View
import androidx.compose.material3.LocalTonalElevationEnabled
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.core.view.WindowCompat
import app.di2.LocalSnackbarHostState
import com.prilano.advertising.config.DeviceType
import device.info.DeviceInfo

/**
 * The default state argument is evaluated each time this is invoked without one, which gives a
 * fresh SnackbarHostState per invocation.
 */
@Composable
fun SeekrTheme(state: SnackbarHostState = SnackbarHostState(), content: @Composable (() -> Unit)) {
    val colorScheme = LightColorScheme

    val view = LocalView.current
    // Skipped in edit mode, so the window changes run only on a live view.
    if (!view.isInEditMode) {
        // SideEffect runs after every successful composition, so the bar settings are applied
        // again on each recomposition of this theme.
        SideEffect { updateSystemBars(view) }
    }
    val context = LocalContext.current
    // Keyed on context, so a new DeviceInfo is built only when the Context changes.
    val deviceInfo = remember(context) { DeviceInfo(context) }
    CompositionLocalProvider(
        LocalSnackbarHostState provides state,
        LocalTonalElevationEnabled provides false,
        LocalDeviceType provides deviceInfo.deviceType
    ) {
        MaterialTheme(
            colorScheme = colorScheme,
            typography = typography,
            content = content
        )
    }
}

/**
 * Makes the status bar transparent and asks for a light bar appearance to suit the light scheme.
 */
private fun updateSystemBars(view: View) {
    (view.context as Activity).window.let { window ->
        window.statusBarColor = Color.Transparent.toArgb()
        // Setting this to true means a light bar appearance, so the status bar icons are drawn
        // dark.
        WindowCompat.getInsetsController(window, view).isAppearanceLightStatusBars = true
    }
}

private fun defaultDeviceType(): DeviceType = DeviceType.PHONE

/**
 * Because this is a static local, a change in the provided value recomposes the whole provided
 * subtree rather than only its readers.
 */
internal val LocalDeviceType: ProvidableCompositionLocal<DeviceType> =
    staticCompositionLocalOf {
        // Used only when no CompositionLocalProvider above the reader supplies a value, for
        // example outside SeekrTheme.
        defaultDeviceType()
    }

/**
 * Built once when the file loads, from DrateNiaState at that moment. Later changes there do
 * not reach this scheme.
 */
val LightColorScheme = lightColorScheme(
    primary = DrateNiaState.primaryColor(),
    onPrimary = DrateNiaState.surfaceColor(),
    primaryContainer = DrateNiaState.surfaceColor(),
    onPrimaryContainer = DrateNiaState.onSurfaceColor(),
    secondary = DrateNiaState.secondaryColor(),
    onSecondary = DrateNiaState.onSurfaceColor(),
    secondaryContainer = DrateNiaState.secondaryColor(),
    onSecondaryContainer = DrateNiaState.onSurfaceColor(),
    tertiary = DrateNiaState.tertiaryColor(),
    background = DrateNiaState.surfaceColor(),
    surface = DrateNiaState.surfaceColor(),
    onSurface = DrateNiaState.onSurfaceColor(),
    surfaceTint = DrateNiaState.surfaceColor(),
    outline = DrateNiaState.outlineColor(),
    outlineVariant = DrateNiaState.outlineVariantColor()
)
