/*
 * Assigns a ResponseCategory from a response's payload case in two steps.
 */
package unnamed;

final class StandardResponseClassifier implements ResponseClassifier {

  @Override
  public final ResponseTypeResult classify(DockResponse response) {
    // One-based index of the response case; zero marks an unsupported case.
    int result;
    switch (response.payloadCase) {
      case 0:
        result = 4;
        break;
      case 5:
        result = 1;
        break;
      case 6:
        result = 2;
        break;
      case 7:
        result = 3;
        break;
      default:
        result = 0;
        break;
    }

    // Payload cases other than 0, 5, 6 and 7 reach throw null and raise NullPointerException.
    if (result == 0) {
      throw null;
    }

    int enumCase = result - 1;

    // Only case 5 (index 0, STATUS) and case 7 (index 2, SYSTEM_INFORMATION) yield a category;
    // cases 0 and 6 give an empty result.
    switch (enumCase) {
      case 0:
        return new ResponseTypeResult(ResponseCategory.STATUS);
      case 2:
        return new ResponseTypeResult(ResponseCategory.SYSTEM_INFORMATION);
      default:
        return new ResponseTypeResult();
    }
  }

  public StandardResponseClassifier() {}
}
