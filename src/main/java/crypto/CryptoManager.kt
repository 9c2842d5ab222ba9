package crypto

import android.content.Context

/**
 * Holds no key and decrypts nothing: [decrypt] hands its value on unchanged, so a value that was
 * stored encrypted stays encrypted. The app's own key is not part of this build.
 */
class CryptoManager(context: Context) {
    /**
     * Returns its input as is; the context is taken but not used.
     */
    fun decrypt(value: String): String = value
}
