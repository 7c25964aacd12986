// Replacement for the data-binding runtime (androidx.databinding:databinding-runtime, not served here), only the members the app's binding classes call: the component that binding adapters may come from.
package androidx.databinding;

public interface DataBindingComponent {
}
