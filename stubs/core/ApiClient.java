// Stand-in for an outside library type (renamed in the first commit): a service API client's connection callbacks.
package core;

public interface ApiClient {
    interface ConnectionCallbacks {
    }

    interface ConnectionFailedListener {
    }
}
