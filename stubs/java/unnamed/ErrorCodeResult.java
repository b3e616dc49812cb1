// Stand-in for Play services: the result for an ignored status.
package unnamed;

public enum ErrorCodeResult {
    IGNORED
}
