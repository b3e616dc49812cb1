// Stand-in for the protobuf-lite runtime: Internal.EnumLite (getNumber is a()).
package unnamed;

public interface cbq {

    default int getNumber() {
        return getNumber();
    }
}
