/*
 * Defines the app's single Material 3 Typography, overriding eight text styles with font resources
 * from Ids and fixed sizes, weights and line heights. Every style not listed here keeps Material's
 * default. SeekrTheme passes this value into MaterialTheme, so composables reach it through
 * MaterialTheme.typography.
 */
package theme2

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import resources.Ids

/**
 * Headline and title line heights are 1.2 times the font size, for example 27sp × 1.2 = 32.4sp and
 * 16sp × 1.2 = 19.2sp. The body styles use their own fixed values, such as 26sp for 18sp text.
 */
val typography = Typography(
    displaySmall = TextStyle(
        fontSize = 12.sp,
        lineHeight = 16.sp,
        fontWeight = FontWeight.W600,
        fontFamily = FontFamily(
            Font(Ids.semiBoldFont)
        )
    ),
    headlineLarge = TextStyle(
        fontSize = 27.sp,
        fontWeight = FontWeight.W800,
        fontFamily = FontFamily(Font(Ids.extraBoldFont)),
        lineHeight = 32.4.sp
    ),
    headlineMedium = TextStyle(
        fontSize = 20.sp,
        fontWeight = FontWeight.W700,
        fontFamily = FontFamily(
            Font(Ids.boldFont)
        ),
        lineHeight = 24.sp
    ),
    headlineSmall = TextStyle(
        fontSize = 18.sp,
        fontWeight = FontWeight.W700,
        fontFamily = FontFamily(
            Font(Ids.boldFont)
        ),
        lineHeight = 21.6.sp
    ),
    titleSmall = TextStyle(
        fontFamily = FontFamily(
            Font(Ids.boldFont)
        ),
        fontWeight = FontWeight.W700,
        fontSize = 16.sp,
        lineHeight = 19.2.sp,
    ),
    bodyLarge = TextStyle(
        fontFamily = FontFamily(
            Font(Ids.mediumFont)
        ),
        fontWeight = FontWeight.W500,
        fontSize = 18.sp,
        lineHeight = 26.sp,
    ),
    bodyMedium = TextStyle(
        fontFamily = FontFamily(
            Font(Ids.mediumFont)
        ),
        fontWeight = FontWeight.W500,
        fontSize = 16.sp,
        lineHeight = 21.sp,
    ),
    bodySmall = TextStyle(
        fontFamily = FontFamily(
            Font(Ids.boldFont)
        ),
        fontWeight = FontWeight.W700,
        fontSize = 14.sp,
        lineHeight = 17.05.sp,
    )
)
