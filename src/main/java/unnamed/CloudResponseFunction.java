/*
 * A single AsyncFunction class whose int mode selects one of five behaviours, for use as a future
 * transform or fallback. Mode 0 logs a StatusRuntimeException and resolves to an empty map. Mode 1
 * pulls dock settings out of a trait get response. Mode 2 wraps an ApiException in a
 * ServiceException, and mode 3 turns one status code into IGNORED. Any other mode resolves to an
 * empty string. The four constants cover modes 0, 2, 3 and 4; mode 1 has no constant and needs the
 * public constructor.
 */
package unnamed;

import android.net.Uri;

import com.google.common.collect.ImmutableMap;
import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import java.util.List;

public final class CloudResponseFunction implements AsyncFunction {
  /**
   * Mode 4 has no case in the switch, so it takes the default branch: the input is cast to Uri and
   * an empty string is returned at once.
   */
  public static final CloudResponseFunction emptyStringFunction = new CloudResponseFunction(4);

  public static final CloudResponseFunction ignoreStatusFunction = new CloudResponseFunction(3);

  public static final CloudResponseFunction serviceExceptionFunction = new CloudResponseFunction(2);

  public static final CloudResponseFunction errorFunction = new CloudResponseFunction(0);

  /**
   * Set once at construction. Any value other than 0 to 3 behaves like 4.
   */
  private final int mode;

  @Override
  public final ListenableFuture apply(Object input) {
    try {
      switch (this.mode) {
        // The input must still be a Uri, or this cast throws ClassCastException.
        default:
          Uri url = (Uri) input;
          return Futures.immediateFuture("");

        case 2:
          ApiException exception = (ApiException) input;
          // The status code, message and original exception all go into the ServiceException, so
          // this mode always fails the resulting future instead of recovering.
          throw new ServiceException(exception.getStatusCode(), exception.getMessage(), (Throwable) exception);

        case 3:
          ApiException statusException = (ApiException) input;
          // Mode 3 turns only status 29514 into an IGNORED result. Any other ApiException
          // is rethrown unchanged.
          if (statusException.getStatusCode() != 29514) {
            throw statusException;
          }

          return Futures.immediateFuture(ErrorCodeResult.IGNORED);

        case 0:
          StatusRuntimeException failure = (StatusRuntimeException) input;
          CloudConnection.LOGGER.atWarning().withCause(failure)
              .withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/cloud/CloudConnection", "lambda$getTraits$1", 114,
                  "CloudConnection.java").log("Failed to sync traits");
          // Mode 0 logs the failure and resolves with an empty map, so the error does not
          // propagate.
          return Futures.immediateFuture(ImmutableMap.of());

        case 1:
          LycraGetResponse traitResponse = (LycraGetResponse) input;
          CloudConnection.LOGGER.atFine()
              .withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/cloud/CloudConnection", "lambda$getTraits$0", 90,
                  "CloudConnection.java").log("Got response: %s", traitResponse);
          // Mode 1 returns the settings from the first dock_settings trait under a type-6
          // resource. If there is none, it returns an empty map.
          for (ResourceTraits resource : (Iterable<ResourceTraits>) traitResponse.resources) {
            ResourceRef resourceId = resource.resource;
            if (resourceId == null) {
              resourceId = ResourceRef.DEFAULT_INSTANCE;
            }
            int resourceType = bzq.b(resourceId.type);
            // Resources of any other mapped type are skipped without logging.
            if (resourceType != 0 && resourceType == 6) {
              List<ResourceTrait> traits = resource.traits;
              CloudConnection.LOGGER.atFine()
                  .withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/cloud/CloudConnection", "lambda$getTraits$0", 95,
                      "CloudConnection.java")
                  .log("wdl traits size: %d", traits.size());
              for (ResourceTrait traitItem : traits) {
                ResourceTraitId traitId = traitItem.traitId;
                if (traitId == null) {
                  traitId = ResourceTraitId.DEFAULT_INSTANCE;
                }
                // The first matching trait returns at once, so later dock_settings traits and any
                // later resources are never read.
                if (traitId.label.equals("dock_settings")) {
                  CloudConnection.LOGGER.atFine()
                      .withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/cloud/CloudConnection", "lambda$getTraits$0",
                          101, "CloudConnection.java")
                      .log("Received dock settings trait id");
                  TraitData traitData = traitItem.data;
                  if (traitData == null) {
                    traitData = TraitData.DEFAULT_INSTANCE;
                  }
                  Any traitValue = traitData.value;
                  if (traitValue == null) {
                    traitValue = Any.DEFAULT_INSTANCE;
                  }
                  // A payload that fails to parse makes parseDockSettings throw AssertionError,
                  // which the catch below rethrows.
                  return Futures.immediateFuture(CloudConnection.parseDockSettings(traitValue));
                }
              }
            }
          }
          return Futures.immediateFuture(ImmutableMap.of());
      }
    } catch (Throwable thrown) {
      // Catching Throwable and rethrowing it through rethrow lets any exception thrown above,
      // checked or not, leave apply unchanged and unwrapped.
      throw rethrow(thrown);
    }
  }

  public CloudResponseFunction(int mode) {
    this.mode = mode;
  }

  // Rethrows any throwable, including checked ones, without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // T is inferred as RuntimeException at the call site, so the throw needs no throws clause. The
    // return type exists only so the caller can write throw rethrow(thrown).
    throw (T) thrown;
  }
}
