/*
 * Stand-in for the Toasty library (es.dmoral.toasty), which is not served by any registry reachable
 * here. Only what LUtil calls: Config, custom, info, normal and LENGTH_SHORT. Each call returns a
 * plain android.widget.Toast holding the given text and duration; colours and icons are not drawn.
 */
package es.dmoral.toasty;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.Toast;

public class Toasty {

    public static final int LENGTH_SHORT = Toast.LENGTH_SHORT;

    // Config.allowQueue(false) makes a new toast cancel the one before it.
    private static boolean allowQueue = true;
    private static Toast lastToast;

    public static Toast custom(Context context, CharSequence message, Drawable icon, int tintColor,
                               int textColor, int duration, boolean withIcon, boolean shouldTint) {
        if (!allowQueue && lastToast != null) {
            lastToast.cancel();
        }
        lastToast = Toast.makeText(context, message, duration);
        return lastToast;
    }

    public static Toast info(Context context, CharSequence message, int duration, boolean withIcon) {
        return custom(context, message, null, 0, 0, duration, withIcon, true);
    }

    public static Toast normal(Context context, CharSequence message, int duration) {
        return custom(context, message, null, 0, 0, duration, false, false);
    }

    public static class Config {
        private boolean allowQueue = true;

        public static Config getInstance() {
            return new Config();
        }

        public Config tintIcon(boolean tintIcon) {
            return this;
        }

        public Config setTextSize(int sizeInSp) {
            return this;
        }

        public Config allowQueue(boolean allowQueue) {
            this.allowQueue = allowQueue;
            return this;
        }

        public void apply() {
            Toasty.allowQueue = allowQueue;
        }
    }
}
