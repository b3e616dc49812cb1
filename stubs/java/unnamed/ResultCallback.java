// Stand-in for a one-argument callback under another name (see FailureCallback).
package unnamed;

public interface ResultCallback extends FailureCallback {
}
