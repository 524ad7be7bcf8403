/*
 * Tells an image load whether its context still belongs to a live activity, treating a finishing
 * or destroyed activity as dead.
 */
package com.velvitor.gongchengfuwu.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

public class ImageLoaderUtils {

    /**
     * @return 是否继续加载图片
     */
    public static boolean assertValidRequest(Context context) {
        if (context instanceof Activity) {
            return !isDestroy((Activity) context);
        } else if (context instanceof ContextWrapper) {
            ContextWrapper contextWrapper = (ContextWrapper) context;
            if (contextWrapper.getBaseContext() instanceof Activity) {
                Activity activity = (Activity) contextWrapper.getBaseContext();
                return !isDestroy(activity);
            }
        }
        return true;
    }

    private static boolean isDestroy(Activity mActivity) {
        if (mActivity == null) {
            return true;
        }
        // A finishing activity also counts as destroyed, so loads stop as soon as it starts
        // closing.
        return mActivity.isFinishing() || mActivity.isDestroyed();
    }
}
