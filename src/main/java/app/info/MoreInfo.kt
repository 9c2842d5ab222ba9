/*
 * Pairs a string-resource title with the text it labels. Each factory in the companion picks one
 * title resource from Strings and keeps the given text unchanged.
 */
package app.info

import androidx.annotation.StringRes
import resources.Strings

/**
 * titleRes holds a resource id rather than text. infoText is stored exactly as passed, with no
 * formatting or checks.
 */
data class MoreInfo(@StringRes val titleRes: Int, val infoText: String) {

/**
 * The companion is named, so Java code reaches these factories through MoreInfo.MoreInfoFactory.
 */
companion object MoreInfoFactory {

    fun forPhoneNumber(phoneNumber: String): MoreInfo {
        return MoreInfo(Strings.phoneNumberTitle, phoneNumber)
    }

    fun forCopyrightOwner(copyrightOwner: String): MoreInfo {
        return MoreInfo(Strings.copyrightOwnerTitle, copyrightOwner)
    }

    fun forDate(date: String): MoreInfo {
        return MoreInfo(Strings.dateTitle, date)
    }

    fun forOwnerName(ownerName: String): MoreInfo {
        return MoreInfo(Strings.ownerNameTitle, ownerName)
    }

    fun forCallLetters(callLetters: String): MoreInfo {
        return MoreInfo(Strings.callLettersTitle, callLetters)
    }

    fun forTextNumber(textNumber: String): MoreInfo {
        return MoreInfo(Strings.textNumberTitle, textNumber)
    }

    fun forUrl(url: String): MoreInfo {
        return MoreInfo(Strings.urlTitle, url)
    }
}
}
