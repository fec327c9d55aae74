// Stand-in for an outside library type (renamed in the first commit): a shared logger writing to android.util.Log.
package logging;

import android.util.Log;

public final class Logger {
    public static final Logger instance = new Logger();
    private static final String TAG = "FirebaseCrashlytics";

    public void log(String message) {
        Log.d(TAG, message);
    }

    public void warn(String message, Throwable error) {
        Log.w(TAG, message, error);
    }
}
