// Stand-in for an outside library type (renamed in the first commit): a dependency that becomes available later.
package inject;

public interface Deferred {
    interface DeferredHandler {
        void onAnalyticsAvailable(Provider provider);
    }
}
