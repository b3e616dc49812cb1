// Stand-in for RecyclerView: ItemAnimator.ItemHolderInfo.
package unnamed;

public class ItemHolderInfo {
}
