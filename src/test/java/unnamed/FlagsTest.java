/*
 * Checks how flag values load and reload within one process. Before each test, the static flag
 * stores, update listeners and resolvers are emptied and the Phenotype context is set again. A
 * test then writes a snapshot file under the app's files directory and sends the update broadcast,
 * idling the main looper so it is delivered. Flag readers keep the values they already loaded
 * until a broadcast naming this package arrives. A broadcast for another package leaves them
 * unchanged.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import java.io.File;
import java.nio.file.Files;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** Flags: defaults, the Phenotype snapshot file, and the update broadcast that makes the app read it again. */
@RunWith(RobolectricTestRunner.class)
public final class FlagsTest {
  private final Application app = RuntimeEnvironment.getApplication();

  @Before
  public void start() {
    // Sends Robolectric's Android log output to standard output.
    ShadowLog.stream = System.out;
    // A process starts with no flag stores; earlier tests in this class loader left theirs.
    FlagStore.instances.map.clear();
    FlagUpdateReceiver.listeners.clear();
    FlagUpdateReceiver.registered = false;
    ResolverRegistry.resolvers.clear();
    // The instance is cleared first, so setContext installs the application anew instead of
    // finding one left from an earlier test.
    PhenotypeContext.instance = null;
    PhenotypeContext.setContext(app);
  }

  @After
  public void stop() {
    // Deletes the snapshot so the next test starts from default values.
    new File(app.getFilesDir(), "phenotype/" + app.getPackageName() + ".pb").delete();
    FlagStore.instances.map.clear();
    AndroidHost.resetProcess();
  }

  /** Writes the snapshot GMS keeps for this package: every flag of the app has the blank name. */
  private void snapshot(String value) throws Exception {
    GeneratedMessageLiteBuilder builder = FlagSnapshot.DEFAULT_INSTANCE.newBuilderForType();
    // copyOnWrite gives the builder its own instance before the flags map is assigned directly on
    // it.
    builder.copyOnWrite();
    ((FlagSnapshot) builder.instance).flags = Map.of("", value);
    File file = new File(app.getFilesDir(), "phenotype/" + app.getPackageName() + ".pb");
    file.getParentFile().mkdirs();
    Files.write(file.toPath(), builder.build().toByteArray());
  }

  private void update() {
    app.sendBroadcast(new Intent("com.google.android.gms.phenotype.UPDATE")
        .putExtra("com.google.android.gms.phenotype.PACKAGE_NAME", app.getPackageName()));
    // Idling the main looper delivers the broadcast to the receiver before update returns.
    shadowOf(Looper.getMainLooper()).idle();
  }

  @Test
  public void defaults_thenUpdateBroadcastReadsNewSnapshot() throws Exception {
    assertFalse(CloudSettingsFeature.isEnabled());
    assertFalse(FeatureFlags.isLycraTraitsEnabled());
    assertFalse(BuildFlags.isEnabled());
    // LoggingFlags is the only one of these four that defaults to true.
    assertTrue(LoggingFlags.isEnabled());

    snapshot("true");
    // The loaded values stay until GMS says the snapshot changed.
    assertFalse(CloudSettingsFeature.isEnabled());
    update();
    assertTrue(CloudSettingsFeature.isEnabled());
    assertTrue(FeatureFlags.isLycraTraitsEnabled());
    assertTrue(BuildFlags.isEnabled());

    // A snapshot of "false" turns off LoggingFlags as well, although it defaults to on.
    snapshot("false");
    update();
    assertFalse(LoggingFlags.isEnabled());
    assertFalse(CloudSettingsFeature.isEnabled());
  }

  @Test
  public void updateForOtherPackage_keepsValues() throws Exception {
    assertFalse(CloudSettingsFeature.isEnabled());
    snapshot("true");
    // The broadcast names a different package, so the snapshot written just before must stay
    // unread.
    app.sendBroadcast(new Intent("com.google.android.gms.phenotype.UPDATE")
        .putExtra("com.google.android.gms.phenotype.PACKAGE_NAME", "com.example.other"));
    shadowOf(Looper.getMainLooper()).idle();
    assertFalse(CloudSettingsFeature.isEnabled());
  }
}
