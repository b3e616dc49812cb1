package unnamed;

final class ConfigLookup extends BaseLookup {
    final ServiceComponent owner;

    public ConfigLookup(ServiceComponent component) {
        super();
        this.owner = component;
    }

    // Creates the instance named by key with the owner's host context.
    @Override
    public final ResourceLookup lookupByName(String key) {
        return ResourceLookup.instantiate(owner.host.context, key);
    }
}
