/*
 * Holds one mapper per kind number, each a Function with no state but its kind, that turns
 * builders, acknowledgements, optional IDs and dock configurations into result values. apply
 * switches on kind. Collection builders are built, Void acknowledgements become fixed default
 * messages, and optional hgs IDs or flags are wrapped into response messages with bit 1 of
 * presenceBits set. A configuration yields its metrics opt-in flag. Kinds differ mainly in how an
 * absent value is handled: some substitute an empty string or false, some return the default
 * message, and one throws. compose and andThen behave the same for every kind.
 */
package unnamed;

import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Iterables;
import java.util.Optional;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.function.Function;

public final class ProtoMapper implements Function {
  /**
   * Kind 16 has no case of its own and takes the default branch, as would any unlisted number.
   */
  public static final ProtoMapper DEFAULT_MAP_BUILD_MAPPER = new ProtoMapper(16);
  public static final ProtoMapper BUILDER_BUILD_MAPPER = new ProtoMapper(15);
  public static final ProtoMapper RANGE_SET_BUILDER_MAPPER = new ProtoMapper(14);
  public static final ProtoMapper VOID_ACK_D_MAPPER = new ProtoMapper(13);
  public static final ProtoMapper STRING_OPTIONAL_HGS_MAPPER = new ProtoMapper(12);
  public static final ProtoMapper VOID_ACK_C_MAPPER = new ProtoMapper(11);
  public static final ProtoMapper OPTIONAL_HGS_MAPPER = new ProtoMapper(10);
  public static final ProtoMapper REQUIRED_STRING_MSG_MAPPER = new ProtoMapper(9);
  public static final ProtoMapper OPTIONAL_STRING_MSG_MAPPER = new ProtoMapper(8);
  public static final ProtoMapper HGS_ID_OR_DEFAULT_MAPPER = new ProtoMapper(7);
  public static final ProtoMapper BOOLEAN_WRAP_MAPPER = new ProtoMapper(6);
  public static final ProtoMapper HGS_ID_WRAP_MAPPER = new ProtoMapper(5);
  public static final ProtoMapper VOID_ACK_B_MAPPER = new ProtoMapper(4);
  public static final ProtoMapper HGS_ID_OR_EMPTY_MAPPER = new ProtoMapper(3);
  public static final ProtoMapper VOID_ACK_A_MAPPER = new ProtoMapper(2);
  public static final ProtoMapper METRICS_OPT_IN_MAPPER = new ProtoMapper(1);
  public static final ProtoMapper EMPTY_NULL_MAPPER = new ProtoMapper(0);

  /**
   * Selects the branch of apply; it is fixed at construction, and the private constructor means
   * only these constants exist.
   */
  private final int kind;

  private ProtoMapper(int kind) {
    this.kind = kind;
  }

  @Override
  public final Object apply(Object arg) {
    // Each case casts arg to the type it expects, so giving a mapper the wrong input fails with
    // ClassCastException.
    switch (this.kind) {
      default:
        // Builds the collected set; kind 16 and any unlisted kind land here.
        return ((ImmutableSet.Builder) arg).build();
      case 15:
        return ((ImmutableList.Builder) arg).build();
      case 14:
        // Normalises a list of ranges into an immutable range set: it sorts them, merges runs that
        // only touch, and picks a shared constant for an empty or all-values result.
        ImmutableRangeSetBuilder rangeSetBuilder = (ImmutableRangeSetBuilder) arg;
        // Sized to the input count, which is an upper bound since merging only shrinks the list.
        ImmutableList.Builder builder = ImmutableList.builderWithExpectedSize(rangeSetBuilder.ranges.size());
        // Sorts rangeSetBuilder.ranges in place, so the holder's list order changes as a side
        // effect of mapping.
        Collections.sort(rangeSetBuilder.ranges, RangeOrdering.INSTANCE);
        Iterator it = rangeSetBuilder.ranges.iterator();
        // Reuses the iterator if it already supports lookahead, otherwise wraps it.
        LookaheadIterator peekingIt = (it instanceof LookaheadIterator) ? (LookaheadIterator) it : new LookaheadIterator(it);
        // Merges each run of connected ranges into one; ranges that overlap are rejected.
        while (peekingIt.hasNext()) {
          // Starts a run with the next range, whether already buffered or fresh.
          Range current = (Range) peekingIt.next();
          while (peekingIt.hasNext()) {
            // Fills the lookahead buffer straight from the wrapped iterator, so a range that ends
            // the run on break stays in peeked for the outer loop.
            if (!peekingIt.hasPeeked) {
              peekingIt.peeked = peekingIt.iterator.next();
              peekingIt.hasPeeked = true;
            }
            Range candidate = (Range) peekingIt.peeked;
            // A gap before the next range ends the run.
            if (current.lowerBound.compareTo(candidate.upperBound) > 0 || candidate.lowerBound.compareTo(current.upperBound) > 0) {
              break;
            }
            // The larger lower cut and the smaller upper cut bound the intersection, which must be
            // empty, so both cuts must be equal. Example: ranges with cuts 1..3 and 3..5 share cut
            // 3 and merge to 1..5, while 1..4 and 3..5 give 3 against 4 and throw
            // IllegalArgumentException.
            boolean currentLowerIsGreater = current.lowerBound.compareTo(candidate.lowerBound) >= 0;
            boolean currentUpperIsLesser = current.upperBound.compareTo(candidate.upperBound) <= 0;
            Preconditions.checkArgument((currentLowerIsGreater ? current.lowerBound : candidate.lowerBound).compareTo(currentUpperIsLesser ? current.upperBound : candidate.upperBound) == 0, "Overlapping ranges not permitted but found %s overlapping %s", current, candidate);
            // Consumes the buffered candidate now that it is known to join the run.
            Range following = (Range) peekingIt.next();
            Cut currentLower = current.lowerBound;
            Cut followingLower = following.lowerBound;
            Cut currentUpper = current.upperBound;
            Cut followingUpper = following.upperBound;
            // The merged range spans from the smaller lower cut to the larger upper cut of the
            // two.
            current = new Range(currentLower.compareTo(followingLower) <= 0 ? currentLower : followingLower, currentUpper.compareTo(followingUpper) >= 0 ? currentUpper : followingUpper);
          }
          // Each run yields one range, so the output stays sorted and any two entries are
          // separated by a gap.
          builder.add(current);
        }
        ImmutableList ranges = builder.build();
        // Empty input returns the shared EMPTY set, and a single range equal to Range.ALL returns
        // the shared ALL set instead of a new object.
        return ranges.isEmpty() ? ImmutableRangeSet.EMPTY : (ranges.size() == 1 && ((Range) Iterables.getOnlyElement(ranges)).equals(Range.ALL)) ? ImmutableRangeSet.ALL : new ImmutableRangeSet(ranges);
      case 13:
        // The Void acknowledgement is ignored; kinds 13 and 11 both map to the default
        // EmptyCommand.
        Void ack = (Void) arg;
        return EmptyCommand.DEFAULT_INSTANCE;
      case 12:
        Optional<String> optionalHgsId = (Optional<String>) arg;
        GeneratedMessageLiteBuilder builder2 = LinkDeviceResponse.DEFAULT_INSTANCE.createBuilder();
        // An absent ID becomes "", and bit 1 of presenceBits is still set, so the message always
        // counts as present.
        String hgsIdOrEmpty = optionalHgsId.orElse("");
        // Lite builders may start on a shared immutable instance, so it is copied before any field
        // is written.
        if (!builder2.instance.isMutable()) {
          builder2.copyOnWrite();
        }
        LinkDeviceResponse linkResponse = (LinkDeviceResponse) builder2.instance;
        hgsIdOrEmpty.getClass();
        linkResponse.presenceBits |= 1;
        linkResponse.hgsId = hgsIdOrEmpty;
        return (LinkDeviceResponse) builder2.build();
      case 11:
        Void ack2 = (Void) arg;
        return EmptyCommand.DEFAULT_INSTANCE;
      case 10:
        // A present value goes through kind 5, which sets bit 1 of presenceBits. An absent one
        // yields the default instance with the bit unset, unlike kind 12.
        return (LinkDeviceResponse) ((Optional<String>) arg).map(ProtoMapper.HGS_ID_WRAP_MAPPER).orElse(LinkDeviceResponse.DEFAULT_INSTANCE);
      case 9:
        // Unlike kinds 8 and 12, an absent ID throws NoSuchElementException instead of becoming an
        // empty string.
        String hgsId = ((Optional<String>) arg).orElseThrow();
        GeneratedMessageLiteBuilder builder3 = SetMetricsOptInResponse.DEFAULT_INSTANCE.createBuilder();
        if (!builder3.instance.isMutable()) {
          builder3.copyOnWrite();
        }
        SetMetricsOptInResponse cacheResponse = (SetMetricsOptInResponse) builder3.instance;
        hgsId.getClass();
        cacheResponse.presenceBits |= 1;
        cacheResponse.hgsId = hgsId;
        return (SetMetricsOptInResponse) builder3.build();
      case 8:
        Optional<String> optionalCachedHgsId = (Optional<String>) arg;
        GeneratedMessageLiteBuilder builder4 = SetMetricsOptInResponse.DEFAULT_INSTANCE.createBuilder();
        // Same as kind 9 for a present ID, but an absent one becomes "" with bit 1 still set.
        String cachedHgsIdOrEmpty = optionalCachedHgsId.orElse("");
        if (!builder4.instance.isMutable()) {
          builder4.copyOnWrite();
        }
        SetMetricsOptInResponse cachedHgsIdResponse = (SetMetricsOptInResponse) builder4.instance;
        cachedHgsIdOrEmpty.getClass();
        cachedHgsIdResponse.presenceBits |= 1;
        cachedHgsIdResponse.hgsId = cachedHgsIdOrEmpty;
        return (SetMetricsOptInResponse) builder4.build();
      case 7:
        Optional<String> fetchedHgsId = (Optional<String>) arg;
        SetOtaOptInResponse hgsIdResponse;
        // An empty ID returns the default instance with bit 1 of presenceBits unset. A present one
        // sets the bit, including when the value is "".
        if (fetchedHgsId.isEmpty()) {
          hgsIdResponse = SetOtaOptInResponse.DEFAULT_INSTANCE;
        } else {
          GeneratedMessageLiteBuilder builder8 = SetOtaOptInResponse.DEFAULT_INSTANCE.createBuilder();
          String hgsIdValue = fetchedHgsId.get();
          if (!builder8.instance.isMutable()) {
            builder8.copyOnWrite();
          }
          SetOtaOptInResponse message = (SetOtaOptInResponse) builder8.instance;
          message.presenceBits |= 1;
          message.hgsId = hgsIdValue;
          hgsIdResponse = (SetOtaOptInResponse) builder8.build();
        }
        return hgsIdResponse;
      case 6:
        Optional<Boolean> forcedUpdate = (Optional<Boolean>) arg;
        GeneratedMessageLiteBuilder builder5 = OtaOptInRequest.DEFAULT_INSTANCE.createBuilder();
        // An absent flag is written as false with bit 1 set, so absent and false produce the same
        // message.
        boolean updated = forcedUpdate.orElse(false);
        if (!builder5.instance.isMutable()) {
          builder5.copyOnWrite();
        }
        OtaOptInRequest updateResponse = (OtaOptInRequest) builder5.instance;
        updateResponse.presenceBits |= 1;
        updateResponse.updated = updated;
        return (OtaOptInRequest) builder5.build();
      case 5:
        // Used both directly and through kind 10, which only passes it values taken from a present
        // Optional.
        String presentHgsId = (String) arg;
        GeneratedMessageLiteBuilder builder6 = LinkDeviceResponse.DEFAULT_INSTANCE.createBuilder();
        if (!builder6.instance.isMutable()) {
          builder6.copyOnWrite();
        }
        LinkDeviceResponse wrappedResponse = (LinkDeviceResponse) builder6.instance;
        // getClass() throws NullPointerException on a null ID before any field is written.
        presentHgsId.getClass();
        wrappedResponse.presenceBits |= 1;
        wrappedResponse.hgsId = presentHgsId;
        return (LinkDeviceResponse) builder6.build();
      case 4:
        // Kinds 4 and 2 both ignore the acknowledgement and return the default SimpleProtoB.
        Void ack3 = (Void) arg;
        return SimpleProtoB.DEFAULT_INSTANCE;
      case 3:
        Optional<String> proxiedHgsId = (Optional<String>) arg;
        GeneratedMessageLiteBuilder builder7 = SetOtaOptInResponse.DEFAULT_INSTANCE.createBuilder();
        // Absent becomes "" with bit 1 set, unlike kind 7, which returns the default with the bit
        // unset.
        String proxiedHgsIdOrEmpty = proxiedHgsId.orElse("");
        if (!builder7.instance.isMutable()) {
          builder7.copyOnWrite();
        }
        SetOtaOptInResponse proxiedResponse = (SetOtaOptInResponse) builder7.instance;
        proxiedHgsIdOrEmpty.getClass();
        proxiedResponse.presenceBits |= 1;
        proxiedResponse.hgsId = proxiedHgsIdOrEmpty;
        return (SetOtaOptInResponse) builder7.build();
      case 2:
        Void ack4 = (Void) arg;
        return SimpleProtoB.DEFAULT_INSTANCE;
      case 1:
        MessageTypeRegistry nestDockConfiguration = (MessageTypeRegistry) arg;
        GoogleLogger logger2 = UsbDockAdapter.LOG;
        // Reads the metricsOptIn field. A payload case other than 1 takes it from the default
        // ToggleSettings.
        boolean metricsOptIn = (nestDockConfiguration.payloadCase == 1 ? (ToggleSettings) nestDockConfiguration.payload : ToggleSettings.DEFAULT_INSTANCE).metricsOptIn;
        // Always a present Optional, so this kind never yields empty.
        return Optional.of(metricsOptIn);
      case 0:
        DockResponse otaUpdateResponse = (DockResponse) arg;
        GoogleLogger logger = UsbDockAdapter.LOG;
        // Returns null for any response; the logger is read but nothing is logged.
        return null;
    }
  }

  @Override
  public final Function compose(Function function) {
    // Every case delegates to the interface default, so composition is the same for all kinds.
    switch (this.kind) {
      default:
        return Function.super.compose(function);
      case 15:
        return Function.super.compose(function);
      case 14:
        return Function.super.compose(function);
      case 13:
        return Function.super.compose(function);
      case 12:
        return Function.super.compose(function);
      case 11:
        return Function.super.compose(function);
      case 10:
        return Function.super.compose(function);
      case 9:
        return Function.super.compose(function);
      case 8:
        return Function.super.compose(function);
      case 7:
        return Function.super.compose(function);
      case 6:
        return Function.super.compose(function);
      case 5:
        return Function.super.compose(function);
      case 4:
        return Function.super.compose(function);
      case 3:
        return Function.super.compose(function);
      case 2:
        return Function.super.compose(function);
      case 1:
        return Function.super.compose(function);
      case 0:
        return Function.super.compose(function);
    }
  }

  @Override
  public final Function andThen(Function function) {
    // As with compose, each kind uses the default andThen.
    switch (this.kind) {
      default:
        return Function.super.andThen(function);
      case 15:
        return Function.super.andThen(function);
      case 14:
        return Function.super.andThen(function);
      case 13:
        return Function.super.andThen(function);
      case 12:
        return Function.super.andThen(function);
      case 11:
        return Function.super.andThen(function);
      case 10:
        return Function.super.andThen(function);
      case 9:
        return Function.super.andThen(function);
      case 8:
        return Function.super.andThen(function);
      case 7:
        return Function.super.andThen(function);
      case 6:
        return Function.super.andThen(function);
      case 5:
        return Function.super.andThen(function);
      case 4:
        return Function.super.andThen(function);
      case 3:
        return Function.super.andThen(function);
      case 2:
        return Function.super.andThen(function);
      case 1:
        return Function.super.andThen(function);
      case 0:
        return Function.super.andThen(function);
    }
  }
}
