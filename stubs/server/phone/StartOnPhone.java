// The start command's launcher (README, "Start"): plays the phone's part. It starts the backend
// stand-in, launches the app, lets it run into MainActivity, prints the texts the home screen shows
// and saves a picture of it as target/start.png. Run: mvn -q test -Dtest=StartOnPhone
package phone;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import app.cache.Constants;
import backend.BackendServer;

import com.alveno.apps.ui.activity.MainActivity;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartOnPhone {
    @Test
    public void start() throws Exception {
        BackendServer server = new BackendServer(Integer.getInteger("backend.port", 0));
        server.start();
        try {
            Constants.siteUrl = server.baseUrl();
            Constants.deriveUrls();
            MainActivity main = Phone.follow(Phone.launch(), MainActivity.class);
            View screen = main.getWindow().getDecorView();
            Phone.waitUntil("the home screen's boxes", () -> Phone.texts(screen).size() > 5);
            for (String text : Phone.texts(screen))
                System.out.println(text);
            Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(picture));
            try (FileOutputStream out = new FileOutputStream("target/start.png")) {
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("picture: target/start.png");
        } finally {
            server.stop();
        }
    }
}
