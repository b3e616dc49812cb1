package unnamed;

final class ConfigLookup extends FragmentFactory {
    final FragmentManager owner;

    public ConfigLookup(FragmentManager component) {
        super();
        this.owner = component;
    }

    // Creates the instance named by key with the owner's host context.
    @Override
    public final Fragment instantiate(String key) {
        return Fragment.instantiate(owner.host.context, key);
    }
}
