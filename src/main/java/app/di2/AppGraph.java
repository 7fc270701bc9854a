/*
 * The application's object graph as AppComponents builds it: the API interfaces the screens use,
 * the caches and the credential store.
 */
package app.di2;

import android.content.Context;

import app.api.CartApi;
import app.api.CatalogApi;
import app.api.ChatApi;
import app.api.CityApi;
import app.api.GeoApi;
import app.api.OrderApi;
import app.api.PromoApi;
import app.api.SessionApi;
import app.api.UserApi;
import app.prefs.FeatureFlagCache;
import app.sbp.SbpMemberProvider;
import ru.obterel.android.data.cache.AppCache;
import securestore.prefs.CredentialStore;

public interface AppGraph {

    PromoApi promoApi();

    CityApi cityApi();

    SessionApi sessionApi();

    FeatureFlagCache featureFlagCache();

    GeoApi geoApi();

    CatalogApi catalogApi();

    SbpMemberProvider sbpMemberProvider();

    ChatApi chatApi();

    OrderApi orderApi();

    CredentialStore credentialStore();

    CartApi cartApi();

    UserApi userApi();

    AppCache appCache();

    interface Factory {
        AppGraph create(Context context);
    }
}
