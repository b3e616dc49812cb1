/*
 * Stub type bound to a Channel and CallOptions. build makes a new ChannelCall for every channel
 * and options pair, and create casts the stub returned by newStub to this type.
 */
package unnamed;

  public final class ChannelCall extends AbstractStub {

    public static ChannelCall create(StubFactory factory, Channel channel) {
      return (ChannelCall) newStub(factory, channel);
    }

    public ChannelCall(Channel channel, CallOptions dispatcher) {
      super(channel, dispatcher);
    }

    @Override
    public final AbstractStub build(Channel channel, CallOptions dispatcher) {
      return new ChannelCall(channel, dispatcher);
    }
  }
