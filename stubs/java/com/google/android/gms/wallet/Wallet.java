// Stand-in for Google Pay (play-services-wallet), which no registry serves here: it always answers
// "not ready to pay", so the Google Pay choice stays hidden. Only the members this project's code calls.
package com.google.android.gms.wallet;

import android.app.Activity;

/** Makes the PaymentsClient. */
public final class Wallet {
    private Wallet() {
    }

    public static PaymentsClient getPaymentsClient(Activity activity, WalletOptions options) {
        return new PaymentsClient();
    }

    /** Environment and theme are accepted and ignored. */
    public static final class WalletOptions {
        private WalletOptions() {
        }

        public static final class Builder {
            public Builder setEnvironment(int environment) {
                return this;
            }

            public Builder setTheme(int theme) {
                return this;
            }

            public WalletOptions build() {
                return new WalletOptions();
            }
        }
    }
}
