/*
 * Applied after a metrics opt-in write, it ignores its input, copies the captured
 * EnabledFlagMessage's enabled field into the manager's cached metricsOptIn and returns the shared
 * empty event as the result.
 */
package unnamed;


import java.util.function.Function;

public final class ConnectionStateSetter implements Function {
    public final DockManagerGrpcImpl dockManager;
    public final EnabledFlagMessage flagMessage;

    public ConnectionStateSetter(DockManagerGrpcImpl dockManager, EnabledFlagMessage flagMessage) {
        this.dockManager = dockManager;
        this.flagMessage = flagMessage;
    }

    public final Function andThen(Function function) {
        return Function.super.andThen(function);
    }

    @Override
    public final Object apply(Object ignored) {
        this.dockManager.metricsOptIn = this.flagMessage.enabled;
        return EmptyEvent.DEFAULT_INSTANCE;
    }

    public final Function compose(Function function) {
        return Function.super.compose(function);
    }
}
