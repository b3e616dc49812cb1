// Stand-in for AndroidX fragment: FragmentLifecycleCallbacksHolder (payload = callback, flag = recursive).
package unnamed;

public final class TypedMessage {
    public Object payload;
    public boolean flag;
}
