/*
 * Applied after a metrics opt-in write, it ignores its input, stores the flag captured at
 * construction in the manager's cached metricsOptIn and returns the shared empty event as the
 * result.
 */
package unnamed;


import java.util.function.Function;

public final class ConnectionFlagSetter implements Function {
    public final DockManagerGrpcImpl dockManager;
    public final boolean enabled;

    public ConnectionFlagSetter(DockManagerGrpcImpl dockManager, boolean enabled) {
        this.dockManager = dockManager;
        this.enabled = enabled;
    }

    public final Function andThen(Function function) {
        return Function.super.andThen(function);
    }

    @Override
    public final Object apply(Object ignored) {
        this.dockManager.metricsOptIn = this.enabled;
        return EmptyEvent.DEFAULT_INSTANCE;
    }

    public final Function compose(Function function) {
        return Function.super.compose(function);
    }
}
