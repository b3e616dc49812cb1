package unnamed;

/** An Android thread priority (android.os.Process) for the threads of one executor. */
public final class IndexedInstance {
  public final int priority;

  public IndexedInstance(int priority) {
    this.priority = priority;
  }
}
