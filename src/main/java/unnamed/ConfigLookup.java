package unnamed;

final class ConfigLookup extends BaseLookup {
    final ServiceComponent owner;

    public ConfigLookup(ServiceComponent component) {
        super();
        this.owner = component;
    }

    // Creates the instance named by key with the owner's host context.
    @Override
    public final Fragment lookupByName(String key) {
        return Fragment.instantiate(owner.host.context, key);
    }
}
