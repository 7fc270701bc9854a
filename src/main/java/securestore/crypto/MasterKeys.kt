package securestore.crypto

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import java.security.KeyStore
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey

/** The AES-256-GCM master key of the secure preferences, kept in the Android key store. */
object MasterKeys {

    private const val KEY_ALIAS = "_obterel_master_key_"
    private const val ANDROID_KEY_STORE = "AndroidKeyStore"

    @JvmField
    val AES256_GCM_SPEC: KeyGenParameterSpec = KeyGenParameterSpec.Builder(
        KEY_ALIAS,
        KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
    )
        .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
        .setKeySize(256)
        .build()

    /** Makes the key of [spec] unless the key store holds it already; returns its alias. */
    @JvmStatic
    fun getOrCreate(spec: KeyGenParameterSpec): String {
        val keyStore = KeyStore.getInstance(ANDROID_KEY_STORE).apply { load(null) }
        if (!keyStore.containsAlias(spec.keystoreAlias)) {
            KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, ANDROID_KEY_STORE).apply {
                init(spec)
                generateKey()
            }
        }
        return spec.keystoreAlias
    }

    internal fun get(alias: String): SecretKey {
        val keyStore = KeyStore.getInstance(ANDROID_KEY_STORE).apply { load(null) }
        return keyStore.getKey(alias, null) as SecretKey
    }
}
