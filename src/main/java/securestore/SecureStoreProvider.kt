/*
 * Lets callers get the CredentialStore without knowing how it is built.
 */
package securestore

import securestore.prefs.CredentialStore

/** Gives access to the credential store. */
interface SecureStoreProvider {

    fun getPrefs(): CredentialStore
}
