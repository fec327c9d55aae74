/*
 * Builds the service client for this API: the options arrive as the generic Api.Options, are cast
 * to ApiOptions, and are then passed with the other arguments into a new ServiceClient.
 */
package app.api;

import android.content.Context;
import android.os.Looper;

import clients.ServiceClient;
import core.Api;
import core.ApiClient;
import util.ClientSettings;

public final class ClientFactory extends Api.ClientBuilder<ServiceClient, ApiOptions> {
    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings settings, Api.Options options, ApiClient.ConnectionCallbacks callbacks, ApiClient.ConnectionFailedListener failedListener) {
        // Any options object that is not an ApiOptions throws ClassCastException here.
        ApiOptions apiOptions = (ApiOptions) options;
        return new ServiceClient(context, looper, settings, apiOptions, callbacks, failedListener);
    }
}
