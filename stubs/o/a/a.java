/*
 * Stand-in for the app's logging library, which the app calls under its minified name o.a.a and
 * which no registry serves under that name. Each call formats its message and hands it to
 * android.util.Log.
 */
package o.a;

import android.util.Log;

public final class a {

    private static final String TAG = "school";

    private a() {
    }

    /** Debug. */
    public static void a(String message, Object... args) {
        Log.d(TAG, format(message, args));
    }

    /** Warning. */
    public static void c(String message, Object... args) {
        Log.w(TAG, format(message, args));
    }

    /** Error with its throwable. */
    public static void d(Throwable throwable, String message, Object... args) {
        Log.e(TAG, format(message, args), throwable);
    }

    /** Error. */
    public static void e(String message, Object... args) {
        Log.e(TAG, format(message, args));
    }

    private static String format(String message, Object... args) {
        return args.length == 0 ? message : String.format(message, args);
    }
}
