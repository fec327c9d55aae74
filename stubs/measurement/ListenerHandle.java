// Stand-in for an outside library type (renamed in the first commit): the handle of a listener registered for an origin.
package measurement;

public final class ListenerHandle {
    public final String origin;

    public ListenerHandle(String origin) {
        this.origin = origin;
    }
}
