package unnamed;

/** Reports the result of an OTA transfer to the dock (1 success, 0 failure). */
final class OtaEvents {
    static final int OTA_TRANSFER_ATOM = 210013;

    static void report(int result) {
        OtaErrorReporter.writeAtom(OTA_TRANSFER_ATOM, result);
    }
}
