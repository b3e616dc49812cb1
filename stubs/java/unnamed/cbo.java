// Stand-in for the protobuf-lite runtime: GeneratedMessageLite under another name (see GeneratedMessageBase).
package unnamed;

public abstract class cbo extends GeneratedMessageBase {}
