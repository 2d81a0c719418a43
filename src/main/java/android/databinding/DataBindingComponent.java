package android.databinding;

/**
 * The component the bindings pass along. Every adapter the layouts use is static, so it holds none.
 */
public interface DataBindingComponent {
}
