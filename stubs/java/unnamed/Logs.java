// Stand-in for the shrinker's outlined helpers: another name of ErrorLogger.
package unnamed;

public final class Logs extends ErrorLogger {
}
