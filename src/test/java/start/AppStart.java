package start;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import org.robolectric.RuntimeEnvironment;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import server.AppServer;

/**
 * The app's start (mvn test -Pstart): the app's server stand-in on 127.0.0.1, the phone on a
 * loopback Wi-Fi, then the launcher activity as the phone's launcher starts it. Prints the screen
 * that shows and saves it as target/screen.png. -Dstart.ms sets how long the app runs first.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
  @Test
  public void start() throws Exception {
    AppServer server = AppServer.start(0);
    System.setProperty("app.server.url", server.url());
    Application app = RuntimeEnvironment.getApplication();
    Host.wifi(app, "HomeNet", 23);
    Host.allowLocation(app);
    Activity screen = Host.launch(app);
    for (long left = Long.getLong("start.ms", 4000); left > 0; left -= 500) {
      Host.idle(500);
      Activity next = Host.follow(screen);
      if (next != null) screen = next;
    }
    System.out.println("SCREEN " + screen.getClass().getSimpleName());
    for (String text : Host.texts(screen)) System.out.println("  " + text);
    View root = screen.getWindow().getDecorView();
    Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bitmap));
    try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("screenshot: target/screen.png");
    server.stop();
  }
}
