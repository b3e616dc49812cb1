// Stand-in for the protobuf-lite runtime: CodedInputStreamReader (the schema's view of a CodedInputStream).
package unnamed;

public final class CodedInputStreamReader {
    final CodedInputStream input;

    private CodedInputStreamReader(CodedInputStream input) {
        this.input = input;
    }

    public static CodedInputStreamReader forInput(CodedInputStream input) {
        return new CodedInputStreamReader(input);
    }
}
