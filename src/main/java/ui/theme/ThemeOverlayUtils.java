/*
 * Wraps a context in the theme overlay named by a view's XML attributes: createThemedContext
 * resolves the themeOverlay style, wraps the context unless it already uses that theme, then
 * layers any android:theme or app theme value on top. When no overlay style resolves, the context
 * comes back unchanged.
 */
package ui.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

import app.res2.AttrIds;

public abstract class ThemeOverlayUtils {

    /**
     * getThemeOverlayId reads these by index, so android:theme must stay at 0 and the app
     * attribute at 1.
     */
    public static final int[] THEME_ATTRS = {android.R.attr.theme, AttrIds.theme};
    public static final int[] STYLE_ATTRS = {AttrIds.themeOverlay};

    public static int getThemeOverlayId(Context context, AttributeSet attrs) {
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attrs, THEME_ATTRS);
        int themeOverlayId = obtainStyledAttributes.getResourceId(0, 0);
        int namespacedThemeOverlayId = obtainStyledAttributes.getResourceId(1, 0);
        obtainStyledAttributes.recycle();
        // 0 means unset, so android:theme wins when both are set; e.g. 0 and X yields X.
        return themeOverlayId == 0 ? namespacedThemeOverlayId : themeOverlayId;
    }

    public static int getStyleResId(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attrs, STYLE_ATTRS, defStyleAttr, defStyleRes);
        int resourceId = obtainStyledAttributes.getResourceId(0, 0);
        obtainStyledAttributes.recycle();
        return resourceId;
    }

    public static Context createThemedContext(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        int styleResId = getStyleResId(context, attrs, defStyleAttr, defStyleRes);
        // The check avoids wrapping a context that already carries this exact theme a second time.
        boolean alreadyThemed = (context instanceof ContextThemeWrapper) && ((ContextThemeWrapper) context).getThemeResId() == styleResId;
        if (styleResId != 0 && !alreadyThemed) {
            Context themedContext = new ContextThemeWrapper(context, styleResId);
            int themeOverlayId = getThemeOverlayId(context, attrs);
            if (themeOverlayId != 0) {
                // force true lets the overlay's values replace ones the style already set.
                themedContext.getTheme().applyStyle(themeOverlayId, true);
            }
            return themedContext;
        }
        return context;
    }
}
