package start;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import javax.xml.parsers.DocumentBuilderFactory;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command's runner (./start): runs the app under Robolectric from the manifest's launcher activity
 * and prints what each screen shows (every visible view's id, class and text), saving a PNG of it. The servers'
 * addresses come as system properties (ralsatia.*.url). -Dstart.steps="id=text;click:id;..." types into and taps
 * views of the screen shown; a screen the app opens after a step is started and printed in turn.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(StartApp.class);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        // the host's media player plays the sounds the app opens (the scanner's beep) as 100 ms, as in BindRobotTest
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        Activity activity = Robolectric.buildActivity(Class.forName(launcher()).asSubclass(Activity.class)).setup().get();
        int screen = 1;
        activity = show(activity, screen++);
        String steps = System.getProperty("start.steps", "");
        for (String step : steps.split(";")) {
            if (step.trim().isEmpty() || activity == null) {
                continue;
            }
            System.out.println("> " + step.trim());
            if (step.trim().startsWith("click:")) {
                view(activity, step.trim().substring(6)).performClick();
            } else {
                String[] idText = step.split("=", 2);
                ((TextView) view(activity, idText[0].trim())).setText(idText[1]);
            }
            activity = show(activity, screen++);
        }
    }

    /** The activity with action MAIN and category LAUNCHER in src/main/AndroidManifest.xml. */
    static String launcher() throws Exception {
        Element manifest = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new File(System.getProperty("start.manifest", "src/main/AndroidManifest.xml"))).getDocumentElement();
        NodeList activities = manifest.getElementsByTagName("activity");
        for (int i = 0; i < activities.getLength(); i++) {
            Element activity = (Element) activities.item(i);
            String xml = activity.getElementsByTagName("action").getLength() == 0 ? "" : nodeText(activity);
            if (xml.contains("android.intent.action.MAIN") && xml.contains("android.intent.category.LAUNCHER")) {
                String name = activity.getAttribute("android:name");
                return name.startsWith(".") ? manifest.getAttribute("package") + name : name;
            }
        }
        throw new IllegalStateException("no launcher activity in the manifest");
    }

    private static String nodeText(Element e) {
        StringBuilder names = new StringBuilder();
        for (String tag : new String[]{"action", "category"}) {
            NodeList nodes = e.getElementsByTagName(tag);
            for (int i = 0; i < nodes.getLength(); i++) {
                names.append(((Element) nodes.item(i)).getAttribute("android:name")).append(' ');
            }
        }
        return names.toString();
    }

    private static View view(Activity activity, String idName) {
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        View view = id == 0 ? null : activity.findViewById(id);
        if (view == null) {
            throw new IllegalArgumentException("no view " + idName + " on " + activity.getClass().getName());
        }
        return view;
    }

    /**
     * Lets the app work for up to start.wait ms (default 5000), follows a screen it opened and prints the one
     * shown; null when the app closed it without opening another.
     */
    private static Activity show(Activity activity, int screen) throws Exception {
        long end = System.currentTimeMillis() + Long.getLong("start.wait", 5000);
        Intent next = null;
        while (System.currentTimeMillis() < end && next == null) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(activity).getNextStartedActivity();
            if (next == null) {
                Thread.sleep(100);
            }
        }
        while (next != null && next.getComponent() != null) {
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(type, next).setup().get();
            // the new screen's answers from the servers come in (real time)
            for (long settled = System.currentTimeMillis() + 2000; System.currentTimeMillis() < settled; Thread.sleep(100)) {
                shadowOf(Looper.getMainLooper()).idle();
            }
            next = shadowOf(activity).getNextStartedActivity();
        }
        // the clock runs on a second, so that animations end before the screen is printed
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View root = activity.getWindow().getDecorView();
        System.out.println("== screen " + screen + ": " + activity.getClass().getName()
                + (activity.isFinishing() ? " (finishing)" : ""));
        String toast = ShadowToast.getTextOfLatestToast();
        if (toast != null && !toast.equals(lastToast)) {
            System.out.println("  toast \"" + toast + "\"");
        }
        lastToast = toast;
        dump(root, "  ");
        png(root, new File(System.getProperty("start.png.dir", "target/start"), "screen-" + screen + ".png"));
        return activity;
    }

    private static String lastToast;

    private static void dump(View view, String indent) {
        if (!view.isShown()) {
            return;
        }
        String id = "";
        if (view.getId() != View.NO_ID) {
            try {
                id = view.getResources().getResourceEntryName(view.getId());
            } catch (RuntimeException noName) {
                id = "#" + Integer.toHexString(view.getId());
            }
        }
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        if (!id.isEmpty() || !text.isEmpty()) {
            System.out.println(indent + (id.isEmpty() ? "-" : id) + " " + view.getClass().getName() + text);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                dump(group.getChildAt(i), id.isEmpty() && text.isEmpty() ? indent : indent + "  ");
            }
        }
    }

    private static void png(View root, File file) {
        try {
            int width = root.getWidth() > 0 ? root.getWidth() : 480;
            int height = root.getHeight() > 0 ? root.getHeight() : 800;
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("  (picture: " + file + ")");
        } catch (Throwable noGraphics) {
            System.out.println("  (no picture: " + noGraphics + ")");
        }
    }
}
