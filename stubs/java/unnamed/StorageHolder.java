// Stand-in for the Phenotype flags library: holds the storage-info protos.
package unnamed;

public final class StorageHolder {
  public StorageInfo storageInfo;
  public SharedStorageInfo sharedStorageInfo;
}
