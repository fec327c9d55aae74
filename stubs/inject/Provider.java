// Stand-in for an outside library type (renamed in the first commit): supplies an instance on request.
package inject;

public interface Provider {
    Object get();
}
