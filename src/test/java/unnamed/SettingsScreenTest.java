/*
 * Opens DockSettingsActivity under Robolectric with the service already running, and reads the
 * screen the way a user does. rows() turns the visible preference rows into "title: summary"
 * strings, and click() presses a row by its title. Dock state comes from DockStandIn plugging in
 * or detaching, from preferences written before the screen opens, or from a status callback; the
 * tests wait on the host until the rows show it. With the snap system property set, screens are
 * also saved as PNG files under target.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.UserManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.google.android.apps.nest.dockmanager.app.R;
import com.google.android.apps.nest.dockmanager.app.service.DockManagerAndroidService;
import com.google.android.apps.nest.dockmanager.app.settingsui.DockSettingsActivity;
import com.google.android.libraries.social.licenses.UnquantumLicenseMenuActivity;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowBuild;

/** The settings screen (job 17), opened as a user opens it, with the running service behind it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h600dp-land-mdpi")
public final class SettingsScreenTest {
  private final Application app = RuntimeEnvironment.getApplication();
  private AndroidHost host;
  private DockStandIn dock;
  /**
   * Kept so a test can pause, stop and destroy the activity and then open it again.
   */
  private ActivityController<DockSettingsActivity> screen;
  /**
   * Null when the screen shows a fragment other than DockSettingsFragment.
   */
  private DockSettingsFragment fragment;

  @Before
  public void boot() throws Exception {
    // UTC makes the stored timestamps render as the fixed string checked later.
    TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
    host = new AndroidHost();
    // Lets the service start before any screen opens.
    host.run(200);
  }

  @After
  public void tearDown() {
    if (dock != null) {
      dock.detach();
    }
    // Undoes the build type that a test may set with ShadowBuild.setType.
    ShadowBuild.reset();
    AndroidHost.resetProcess();
  }

  private void open() throws Exception {
    // setup runs the activity through create, start and resume.
    screen = Robolectric.buildActivity(DockSettingsActivity.class).setup();
    // Other users get a different fragment, so fragment stays null and the status wait below is
    // skipped.
    fragment = shown() instanceof DockSettingsFragment ? (DockSettingsFragment) shown() : null;
    if (fragment != null) {
      // Waits until the service has filled in the status row.
      host.await(() -> rows().get(0).startsWith("Status: "), 20_000);
    }
  }

  private PreferenceFragmentCompat shown() {
    // The screen's content is taken to be the first fragment added.
    return (PreferenceFragmentCompat) screen.get().getSupportFragmentManager().fragmentStore.added().get(0);
  }

  /** The visible rows as the user reads them: "title: summary". */
  private List<String> rows() {
    List<String> rows = new ArrayList<>();
    ViewGroup list = shown().recyclerView;
    for (int i = 0; i < list.getChildCount(); i++) {
      View row = list.getChildAt(i);
      if (row.getVisibility() == View.VISIBLE) {
        // Each row's first child holds the title at index 0 and the summary at index 1; a hidden
        // summary leaves the bare title.
        ViewGroup texts = (ViewGroup) ((ViewGroup) row).getChildAt(0);
        String text = ((TextView) texts.getChildAt(0)).getText().toString();
        TextView summary = (TextView) texts.getChildAt(1);
        if (summary.getVisibility() == View.VISIBLE) {
          // Narrow no-break spaces in formatted text become plain spaces, so a time such as "10:13
          // PM" can be compared as typed.
          text += ": " + summary.getText().toString().replace('\u202f', ' ');
        }
        rows.add(text);
      }
    }
    return rows;
  }

  private void click(String title) {
    // Works only on DockSettingsFragment, and throws AssertionError when no row has the given
    // title.
    ViewGroup list = fragment.recyclerView;
    for (int i = 0; i < list.getChildCount(); i++) {
      ViewGroup row = (ViewGroup) list.getChildAt(i);
      if (((TextView) ((ViewGroup) row.getChildAt(0)).getChildAt(0)).getText().toString().equals(title)) {
        row.performClick();
        return;
      }
    }
    throw new AssertionError("no row " + title);
  }

  private void snap(String name) throws Exception {
    // Reads true only when the JVM was started with -Dsnap=true; otherwise nothing is drawn or
    // written.
    if (Boolean.getBoolean("snap")) {
      View view = screen.get().getWindow().getDecorView();
      Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
      view.draw(new Canvas(bitmap));
      try (FileOutputStream out = new FileOutputStream("target/settings-" + name + ".png")) {
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
      }
    }
  }

  private void plugInDock() throws Exception {
    dock = new DockStandIn();
    dock.crashOnFeedback = false;
    dock.plugIn();
    // Returns once the status row shows the dock as connected and ready.
    host.await(() -> rows().contains("Status: Connected and ready"), 20_000);
  }

  @Test
  public void undockedScreenShowsStatusAndStoredSwitch() throws Exception {
    open();
    snap("undocked");
    assertEquals(List.of("Status: Not connected", "Automatic updates"), rows());
    // With nothing stored, the automatic updates switch starts on.
    assertTrue(fragment.otaSwitch.checked);
  }

  @Test
  public void dockingFeedbackAndUndockingWhileOpen() throws Exception {
    open();
    plugInDock();
    snap("docked");
    List<String> docked = rows();
    assertTrue(docked.toString(), docked.containsAll(List.of("Send feedback", "Build number: 12345")));
    // The count is taken before the click, so the wait sees a new catalog-5 message rather than an
    // earlier one.
    int before = dock.count("catalog-5");
    click("Send feedback");
    host.await(() -> dock.count("catalog-5") > before, 20_000);
    dock.detach();
    dock = null;
    // After detaching, the status goes back to not connected and the feedback row goes away, but
    // the build number stays.
    host.await(() -> rows().get(0).equals("Status: Not connected"), 20_000);
    assertFalse(rows().contains("Send feedback"));
    assertTrue(rows().contains("Build number: 12345"));
  }

  @Test
  public void otaSwitchWritesTheSetting() throws Exception {
    open();
    click("Automatic updates");
    // Each read uses the default opposite to the expected value, so only a stored value can pass.
    assertFalse(fragment.prefsStore.prefs.getBoolean("ota-updates-enabled", true));
    assertFalse(fragment.otaSwitch.checked);
    click("Automatic updates");
    assertTrue(fragment.prefsStore.prefs.getBoolean("ota-updates-enabled", false));
  }

  @Test
  public void statusRowOpensMicToggleOnlyWhenTheMicBlockedTheDock() throws Exception {
    open();
    // While no microphone error has been reported, the status row starts no activity.
    click("Status");
    assertNull(shadowOf(app).getNextStartedActivity());
    // The dock connection fails for want of the microphone (USB permission refused on API <= 33).
    DockManagerAndroidService service = host.service(DockManagerAndroidService.class);
    // Builds a session from the service's factory, makes it the active one, and then reports the
    // microphone permission error through SwitchCallback.
    DeviceConnectionManager session = ((DeviceConnectionManagerFactory) service.sessionFactory).get();
    service.activeSession = session;
    new SwitchCallback(service, session, 10, null).onStatus(ConnectionState2.CONNECTION_ERROR_MIC_PERMISSION);
    host.await(() -> rows().get(0).startsWith("Status: Not connected: microphone"), 20_000);
    click("Status");
    Intent intent = shadowOf(app).getNextStartedActivity();
    // The click opens the privacy controls settings page, pointed at the microphone toggle.
    assertEquals("android.settings.PRIVACY_CONTROLS", intent.getAction());
    assertEquals("privacy_mic_toggle",
        intent.getBundleExtra(":settings:show_fragment_args").getString(":settings:fragment_args_key"));
  }

  @Test
  public void storedDockDetailsShowAndNonProdRowsFollowTheBuildType() throws Exception {
    // The timestamps are stored in seconds and must render in UTC as the string in when.
    app.createDeviceProtectedStorageContext().getSharedPreferences("dock-settings-manager", 0).edit()
        .putString("last-connected-dock-build-number", "777").putLong("last-connected-dock-timestamp", 1700000000L)
        .putString("release-channel", "beta").putString("serial-number", "SN1")
        .putLong("ota-attempt-timestamp", 1700000000L).putLong("ota-received-timestamp", 1700000000L)
        .commit();
    open();
    String when = "Nov 14, 2023, 10:13 PM";
    assertEquals(List.of("Status: Not connected", "Automatic updates", "Build number: 777",
        "Last connected: " + when, "Last update attempt: " + when, "Last update received: " + when,
        "Release channel: beta", "Serial number: SN1"), rows());
    // On a user build, the screen is destroyed and opened again; the release channel and
    // last-update-received rows must then be gone.
    ShadowBuild.setType("user");
    screen.pause().stop().destroy();
    open();
    assertFalse(rows().toString(), rows().contains("Release channel: beta") || rows().contains("Last update received: " + when));
  }

  @Test
  public void licencesMenuOpensTheLicencesScreen() throws Exception {
    open();
    assertTrue(shadowOf(screen.get()).clickMenuItem(R.id.action_licenses));
    assertEquals(UnquantumLicenseMenuActivity.class.getName(),
        shadowOf(app).getNextStartedActivity().getComponent().getClassName());
  }

  @Test
  public void leavingTheScreenClearsViewModelChannelAndReceiver() throws Exception {
    open();
    // The channel is taken before destroy, since it is read again after the screen is gone.
    ManagedChannel channel = (ManagedChannel) fragment.viewModel.repository.channel;
    screen.pause().stop().destroy();
    assertTrue(channel.isShutdown());
    // No DockStateReceiver2 may stay registered once the screen is destroyed.
    assertTrue(shadowOf(app).getRegisteredReceivers().stream()
        .noneMatch(w -> w.broadcastReceiver instanceof DockStateReceiver2));
  }

  @Test
  public void otherUsersGetTheAdvancedScreen() throws Exception {
    // A user other than the system user gets DockSettingsAdvancedFragment, whose rows show titles
    // without summaries.
    shadowOf(app.getSystemService(UserManager.class)).setIsSystemUser(false);
    open();
    snap("advanced");
    assertTrue(shown() instanceof DockSettingsAdvancedFragment);
    assertEquals(List.of("Build number", "Serial number"), rows());
  }
}
