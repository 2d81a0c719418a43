package android.databinding;

/**
 * Unboxing for binding expressions: a null Boolean reads as false.
 */
public class DynamicUtil {

    public static boolean safeUnbox(Boolean boxed) {
        return boxed != null && boxed;
    }
}
