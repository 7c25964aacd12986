/*
 * Starts an activity by class, with no extras, from any kind of context.
 */
package com.selviro.lib.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public final class ActivityUtil {
    private ActivityUtil() {
    }

    public static void jump(Context context, Class<? extends Activity> target) {
        Intent intent = new Intent(context, target);
        // Starting an activity from a non-Activity context, such as the application, throws unless
        // the intent asks for a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
