package unnamed;

  public final class ChannelCall extends BaseCall {

    public static ChannelCall create(ChannelConfig factory, RpcChannel channel) {
      return (ChannelCall) newStub(factory, channel);
    }

    public ChannelCall(RpcChannel channel, Scheduler dispatcher) {
      super(channel, dispatcher);
    }

    /**
     * Returns a new call on the given channel and dispatcher, leaving this one unchanged.
     */
    @Override
    public final Call build(RpcChannel channel, Scheduler dispatcher) {
      return new ChannelCall(channel, dispatcher);
    }
  }
