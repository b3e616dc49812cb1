package unnamed;

/** Generated provider of the channel to the app's own DockManager service (CloudServiceProvider). */
public interface DockManagerChannelFactory extends Factory {
  @Override
  ManagedChannel get();
}
