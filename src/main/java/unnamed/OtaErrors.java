package unnamed;

/** Another name for OtaErrorReporter. */
final class OtaErrors extends OtaErrorReporter {
}
