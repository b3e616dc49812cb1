package unnamed;

/** Options for the event type of this request. */
enum OmahaEventType {
  /** Unrecognized omaha event type. */
  UNKNOWN(0),

  /** Download Complete */
  DOWNLOAD_COMPLETE(1),

  /** Install Complete */
  INSTALL_COMPLETE(2),

  /** Update Complete */
  UPDATE_COMPLETE(3),

  /** Update download started */
  UPDATE_DOWNLOAD_STARTED(13),

  /** Update download finished */
  UPDATE_DOWNLOAD_FINISHED(14);

  public final int value;

  private OmahaEventType(int value) {
    this.value = value;
  }
}
