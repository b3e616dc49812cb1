/*
 * On failure, marks the shared span with status 5, sets its latency to now in epoch milliseconds
 * minus startMillis, and records it; the failure argument itself is ignored.
 */
package unnamed;

import java.time.Instant;

public final class FailureRecorder implements FailureCallback {
  public final AtomBuilder span;
  public final long startMillis;

  public FailureRecorder(AtomBuilder span, long startMillis) {
    this.span = span;
    this.startMillis = startMillis;
  }

  @Override
  public final void onFailure(Object arg) {
    span.status = 5;
    span.setLatencyMillis(Instant.now().minusMillis(startMillis).toEpochMilli());
    span.build().record();
  }
}
