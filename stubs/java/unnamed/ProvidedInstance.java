// Stand-in for the object that the injection slot 17 hands out; nothing reads its members.
package unnamed;

public final class ProvidedInstance {
}
