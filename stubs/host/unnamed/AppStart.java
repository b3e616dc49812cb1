// Stand-in for the device the app runs on: boots the app under Robolectric from its manifest, runs
// the services it starts, optionally attaches the dock stand-in (-Ddock=true), opens the settings
// screen and writes it to target/settings-screen.png. The app's HTTP requests go to the HTTP
// stand-in on 127.0.0.1; with the cloud flag on, the cast-auth and cloud stand-ins answer.
// Started by the README's start command.
package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h600dp-land-mdpi")
public final class AppStart {

  @Test
  public void run() throws Exception {
    ShadowLog.stream = System.out;
    HttpStandIn http = HttpStandIn.start();
    if (Boolean.getBoolean("dockmanager.flag.CloudSettingsFeature")) {
      CloudStandIn.install();
      CastAuthStandIn.install(RuntimeEnvironment.getApplication());
    }
    AndroidHost host = new AndroidHost();
    host.run(Long.getLong("runMillis", 2000));
    if (Boolean.getBoolean("dock")) {
      DockStandIn.attach();
      host.run(Long.getLong("dockMillis", 12000));
    }
    Class<? extends Activity> screen =
        Class.forName("com.google.android.apps.nest.dockmanager.app.settingsui.DockSettingsActivity")
            .asSubclass(Activity.class);
    ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen).setup();
    host.run(1000);
    shadowOf(Looper.getMainLooper()).idle();
    View view = controller.get().getWindow().getDecorView();
    Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
    view.draw(new Canvas(bitmap));
    try (FileOutputStream out = new FileOutputStream("target/settings-screen.png")) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("Settings screen written to target/settings-screen.png");
    http.stop();
  }
}
