// Stand-in for a plain failure runnable (java.lang.Runnable under another name).
package unnamed;

public interface ExchangeRunnable extends Runnable {
}
