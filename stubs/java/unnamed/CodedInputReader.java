// Stand-in for the protobuf-lite runtime: CodedInputStreamReader (the schema's view of a CodedInputStream).
package unnamed;

public final class CodedInputReader {
    final CodedInput input;

    private CodedInputReader(CodedInput input) {
        this.input = input;
    }

    public static CodedInputReader forInput(CodedInput input) {
        return new CodedInputReader(input);
    }
}
