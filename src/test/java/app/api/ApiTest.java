/*
 * Checks option equality and client construction. Options equal each other and hash alike within
 * one class but never across the two classes, in either order, and buildClient passes its six
 * arguments to a new ServiceClient unchanged.
 */
package app.api;

import static org.junit.Assert.*;

import android.content.Context;
import android.os.Looper;
import clients.ServiceClient;
import core.ApiClient;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import util.ClientSettings;

@RunWith(RobolectricTestRunner.class)
public class ApiTest {
    @Test
    public void optionsEqualAndHashAlikeWithinTheirClass() {
        // NoOptions.INSTANCE equals a freshly built NoOptions, so equality does not rest on
        // identity.
        assertEquals(NoOptions.INSTANCE, new NoOptions());
        assertEquals(NoOptions.INSTANCE.hashCode(), new NoOptions().hashCode());
        assertEquals(new ApiOptions(), new ApiOptions());
        assertEquals(new ApiOptions().hashCode(), new ApiOptions().hashCode());
        assertNotEquals(new ApiOptions(), NoOptions.INSTANCE);
        assertNotEquals(NoOptions.INSTANCE, new ApiOptions());
    }

    @Test
    public void buildClientMakesServiceClientFromArguments() {
        Context context = RuntimeEnvironment.getApplication();
        Looper looper = Looper.getMainLooper();
        ClientSettings settings = new ClientSettings();
        ApiOptions options = new ApiOptions();
        ApiClient.ConnectionCallbacks callbacks = new ApiClient.ConnectionCallbacks() {};
        ApiClient.ConnectionFailedListener failed = new ApiClient.ConnectionFailedListener() {};
        ServiceClient client = (ServiceClient) new ClientFactory().buildClient(context, looper, settings, options, callbacks, failed);
        // Comparing as arrays checks all six fields in one assertion, each by equals.
        assertArrayEquals(new Object[] {context, looper, settings, options, callbacks, failed}, new Object[] {
                client.context, client.looper, client.settings, client.options, client.callbacks, client.failedListener});
        // Options that are not ApiOptions make buildClient throw ClassCastException.
        assertThrows(ClassCastException.class,
                () -> new ClientFactory().buildClient(context, looper, settings, NoOptions.INSTANCE, callbacks, failed));
    }
}
