package unnamed;

/** Another name for StreamStates. */
final class StreamEndState extends StreamStates {
}
