// Stand-in for an outside library type (renamed in the first commit): makes a component from a container.
package components;

public interface ComponentFactory {
    Object createExecutor(ComponentContainer registry);
}
