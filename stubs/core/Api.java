// Stand-in for an outside library type (renamed in the first commit): a service API description with its options, client and client builder.
package core;

import android.content.Context;
import android.os.Looper;

import util.ClientSettings;

public interface Api {
    interface Options {
    }

    interface Client {
    }

    abstract class ClientBuilder<C extends Client, O extends Options> {
        public abstract Client buildClient(Context context, Looper looper, ClientSettings settings, Options options, ApiClient.ConnectionCallbacks callbacks, ApiClient.ConnectionFailedListener failedListener);
    }
}
