// Replacement for the data-binding runtime (androidx.databinding:databinding-runtime, not served here), only the members the app's binding classes call: the default component (none is set).
package androidx.databinding;

public class DataBindingUtil {
    /** No component is ever set in this app. */
    public static DataBindingComponent getDefaultComponent() {
        return null;
    }
}
