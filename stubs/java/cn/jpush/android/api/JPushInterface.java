// Stand-in for JPush's JPushInterface: the push service is not rebuilt, so nothing is registered
// anywhere; setting an alias and tags always succeeds (code 0) on the main thread.
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.Set;

public class JPushInterface {

    private static final String TAG = "JPush";

    public static void setDebugMode(boolean debug) {
        Log.i(TAG, "setDebugMode " + debug + " (no push service)");
    }

    public static void init(Context context) {
        Log.i(TAG, "init (no push service)");
    }

    public static void setAliasAndTags(Context context, final String alias, final Set<String> tags,
                                       final TagAliasCallback callback) {
        Log.i(TAG, "setAliasAndTags alias=" + alias + " tags=" + tags);
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.gotResult(0, alias, tags);
            }
        });
    }
}
