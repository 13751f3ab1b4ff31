// Stand-in for the data binding runtime: the component handed to bindings; the app's bindings use no instance adapters, so it has no members.
package androidx.databinding;

public interface DataBindingComponent {
}
