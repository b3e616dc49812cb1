// Stand-in for the injection runtime: dagger.internal.Factory in its short spelling (see ControllerProvider).
package unnamed;

public interface cfq extends ControllerProvider {}
