// Stand-in for RecyclerView: ViewHolder.
package unnamed;

public abstract class ViewHolder {
}
