// Stand-in for an outside library type (renamed in the first commit): a deferred computation producing a value.
package work;

public interface Computation {
    Object compute();
}
