/*
 * Holds one static SwitchProvider, built once with argument 1, for shared use.
 */
package unnamed;

public final class ThreadPools {

  public static final SwitchProvider SHARED_EXECUTOR = new SwitchProvider(1);

}
