// Stands in for the data-binding runtime (androidx.databinding), which no registry serves.
// The component a binding is created with; bindings here use static adapters only, so it carries nothing.
package androidx.databinding;

public interface DataBindingComponent {
}
