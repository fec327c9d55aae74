// Stand-in for an outside library type (renamed in the first commit): a service client built from its settings and callbacks.
package clients;

import android.content.Context;
import android.os.Looper;

import app.api.ApiOptions;
import app.api.ClientApi;
import core.ApiClient;
import util.ClientSettings;

public class ServiceClient implements ClientApi {
    public final Context context;
    public final Looper looper;
    public final ClientSettings settings;
    public final ApiOptions options;
    public final ApiClient.ConnectionCallbacks callbacks;
    public final ApiClient.ConnectionFailedListener failedListener;

    public ServiceClient(Context context, Looper looper, ClientSettings settings, ApiOptions options, ApiClient.ConnectionCallbacks callbacks, ApiClient.ConnectionFailedListener failedListener) {
        this.context = context;
        this.looper = looper;
        this.settings = settings;
        this.options = options;
        this.callbacks = callbacks;
        this.failedListener = failedListener;
    }
}
