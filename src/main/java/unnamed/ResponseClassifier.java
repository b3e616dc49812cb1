/*
 * Maps a response to a type result that may be empty.
 */
package unnamed;

interface ResponseClassifier {
    ResponseTypeResult classify(DockResponse resp);
}
