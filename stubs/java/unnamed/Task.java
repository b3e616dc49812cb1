// Stand-in for Play services: tasks Task.
package unnamed;

public abstract class Task {
}
