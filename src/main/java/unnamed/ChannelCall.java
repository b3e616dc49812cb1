package unnamed;

  public final class ChannelCall extends BaseCall {

    public static ChannelCall create(ChannelConfig factory, CallChannel channel) {
      return (ChannelCall) newStub(factory, channel);
    }

    public ChannelCall(CallChannel channel, Scheduler dispatcher) {
      super(channel, dispatcher);
    }

    /**
     * Returns a new call on the given channel and dispatcher, leaving this one unchanged.
     */
    @Override
    public final Call build(CallChannel channel, Scheduler dispatcher) {
      return new ChannelCall(channel, dispatcher);
    }
  }
