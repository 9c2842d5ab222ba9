/*
 * Keeps the light scheme's base colours in DrateNiaState and builds the extra palette and a few
 * top-level colours from them. Changing a base colour therefore also changes every palette entry
 * and top-level value that reads it.
 */
package theme2

import androidx.compose.ui.graphics.Color

/**
 * The base colours the light colour scheme is built from.
 */
object DrateNiaState {
    fun primaryColor() = Color(0xFF292A34)
    fun surfaceColor() = Color.White
    fun onSurfaceColor() = Color(0xFF292A34)
    fun secondaryColor() = Color(0xFFF1F1F4)
    fun tertiaryColor() = Color(0xFF5B3DF5)
    fun outlineColor() = Color(0xFF45465A)
    fun outlineVariantColor() = Color(0xFFDCDCE3)
}

/**
 * Colours that the colour scheme has no slot for.
 */
object ColorPalette {
    /**
     * primaryBackground and gradientEnd both read primaryColor(), so they are the same colour.
     * Both vals are computed once, when ColorPalette is first used.
     */
    val primaryBackground = DrateNiaState.primaryColor()
    val contentBackground = DrateNiaState.surfaceColor()
    val gradientEnd = DrateNiaState.primaryColor()
    val pillContainerColor = Color(0xFF3D3E4A)

    fun textColor() = DrateNiaState.onSurfaceColor()
    fun cardTextColor() = Color.White
    fun highlight() = DrateNiaState.tertiaryColor()
    fun accent() = DrateNiaState.tertiaryColor()
    fun surface() = DrateNiaState.primaryColor()
    fun placeholder() = Color(0xFF8A8B96)
    fun primaryBorder() = Color(0xFF6E6F7C)
    fun badgeBackground() = DrateNiaState.surfaceColor()
    fun progressColor() = DrateNiaState.tertiaryColor()
    fun containerColor() = Color(0xFF55566A)
    /**
     * This is an ARGB literal: white with alpha 0x33 out of 0xFF, about a fifth opaque, so
     * whatever lies behind it shows through.
     */
    fun mediaPlayerCtaBackground() = Color(0x33FFFFFF)
}

/** NavGraph reads the palette as SeekrTheme.colors. */
object SeekrTheme {
    val colors = ColorPalette
}

val GradientEndColor = ColorPalette.gradientEnd
val highlightTextColor = DrateNiaState.tertiaryColor()
val stationBorderColor = DrateNiaState.tertiaryColor()
val chipContainer = ColorPalette.pillContainerColor
