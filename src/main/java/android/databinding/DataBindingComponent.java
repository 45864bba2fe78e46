package android.databinding;

/**
 * The component the binding classes are built with. No layout of the app calls an instance
 * binding adapter, so it has no getters.
 */
public interface DataBindingComponent {
}
