/*
 * Builds the app's secure storage in two steps. createEncryptedPrefs opens preferences named
 * "app_cache_secure". On API 23 and above, it uses an AES-256-GCM master key, encrypts preference
 * keys with AES-256-SIV and encrypts values with AES-256-GCM. Both branches wrap the result in
 * SecurePrefsStore. create() then pairs that store with the context to build a CredentialStore, so
 * it needs the output of createEncryptedPrefs.
 */
package securestore

import android.content.Context
import android.os.Build
import android.security.keystore.KeyGenParameterSpec
import securestore.crypto.EncryptedPrefsFactory
import securestore.crypto.MasterKeys
import securestore.prefs.CredentialStore
import securestore.prefs.SecurePrefsStore

object SecureStoreFactory {

    /** Encrypted preferences on API 23 and above, plain private preferences below. */
    fun createEncryptedPrefs(applicationContext: Context): SecurePrefsStore {
        val sharedPreferences =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val spec: KeyGenParameterSpec = MasterKeys.AES256_GCM_SPEC
                val mainKeyAlias = MasterKeys.getOrCreate(spec)
                EncryptedPrefsFactory.create(
                        "app_cache_secure",
                        mainKeyAlias,
                        applicationContext,
                        EncryptedPrefsFactory.PrefKeyEncryptionScheme.AES256_SIV,
                        EncryptedPrefsFactory.PrefValueEncryptionScheme.AES256_GCM
                )
            } else {
                // Uses the same file name as the encrypted branch, with MODE_PRIVATE, so only this
                // app can read the file.
                applicationContext.getSharedPreferences("app_cache_secure",
                        Context.MODE_PRIVATE)
            }
        return SecurePrefsStore(sharedPreferences)
    }


    /** Wraps the secure preferences in a credential store. */
    fun create(
            secureSharedPreferences: SecurePrefsStore,
            applicationContext: Context
    ): CredentialStore {
        return CredentialStore(secureSharedPreferences, applicationContext)
    }
}
