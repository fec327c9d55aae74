// Stand-in for an outside library type (renamed in the first commit): a callback tied to an activity.
package callbacks;

public interface ActivityCallback {
}
