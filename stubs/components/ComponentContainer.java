// Stand-in for an outside library type (renamed in the first commit): a container that components are taken from.
package components;

public interface ComponentContainer {
}
