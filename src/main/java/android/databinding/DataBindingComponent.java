package android.databinding;

/**
 * The component handed to bindings. Every binding adapter of the app is static, so it declares
 * nothing.
 */
public interface DataBindingComponent {
}
