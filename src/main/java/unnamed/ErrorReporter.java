package unnamed;

/** Another name for OtaErrorReporter. */
final class ErrorReporter extends OtaErrorReporter {
}
