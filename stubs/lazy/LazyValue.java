// Stand-in for an outside library type (renamed in the first commit): a value computed on first use.
package lazy;

public interface LazyValue {
    interface Initializer {
        Object get();
    }
}
