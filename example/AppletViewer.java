// Stands in for the applet host (a browser's Java plug-in or an applet viewer), which JDK 17 no
// longer has. Run: java example/AppletViewer.java example/menu.html
// It reads the page's <applet> and <param> tags, loads the applet from its archive, shows it with
// a status line below, and prints a line where a browser would open a page.
import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Label;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The java.applet API is deprecated for removal, so its uses would otherwise warn.
 */
@SuppressWarnings("removal")
public class AppletViewer implements AppletStub, AppletContext {
    /**
     * Matches name=value with the value double-quoted (group 2), single-quoted (group 3) or bare
     * up to whitespace or '>' (group 4); for example, code="Menu.class" width=300 gives
     * code=Menu.class and width=300.
     */
    static final Pattern ATTRIBUTE = Pattern.compile("(\\w+)\\s*=\\s*(?:\"([^\"]*)\"|'([^']*)'|([^\\s>]+))");

    final URL page, codeBase;
    /**
     * Keys are stored lower-cased, so getParameter ignores case.
     */
    final Map<String, String> params = new HashMap<>();
    final Label status = new Label();
    final Frame frame = new Frame("Applet Viewer");
    Applet applet;
    boolean active;

    AppletViewer(URL page) throws MalformedURLException {
        this.page = page;
        // Resolving "." against the page gives its directory, e.g. file:/x/example/menu.html
        // becomes file:/x/example/.
        codeBase = new URL(page, ".");
    }

    /**
     * Names are lower-cased and values kept as written; a repeated name keeps its last value, and
     * a name without "=" is skipped.
     */
    static Map<String, String> attributes(String tag) {
        Map<String, String> map = new HashMap<>();
        for (Matcher m = ATTRIBUTE.matcher(tag); m.find(); )
            map.put(m.group(1).toLowerCase(), m.group(2) != null ? m.group(2) : m.group(3) != null ? m.group(3) : m.group(4));
        return map;
    }

    public static void main(String[] args) throws Exception {
        // Expects the page path as the first argument.
        File file = new File(args[0]);
        String html = new String(Files.readAllBytes(file.toPath()), "UTF-8");
        AppletViewer viewer = new AppletViewer(file.toURI().toURL());
        // Only the first <applet> tag is used.
        Matcher tag = Pattern.compile("<applet\\b([^>]*)>", Pattern.CASE_INSENSITIVE).matcher(html);
        if (!tag.find()) throw new IllegalArgumentException("no <applet> tag in " + file);
        Map<String, String> applet = attributes(tag.group(1));
        // Collects every <param> in the page; one lacking a name attribute makes toLowerCase
        // throw.
        for (Matcher m = Pattern.compile("<param\\b([^>]*)>", Pattern.CASE_INSENSITIVE).matcher(html); m.find(); ) {
            Map<String, String> param = attributes(m.group(1));
            viewer.params.put(param.get("name").toLowerCase(), param.get("value"));
        }
        // The archive is resolved against the page URL, and only that archive is searched beyond
        // the parent loader.
        URLClassLoader loader = new URLClassLoader(new URL[] {new URL(viewer.page, applet.get("archive"))});
        // Strips a trailing ".class", so "ZCoolMenu.class" becomes the class name "ZCoolMenu";
        // width and height must parse as integers.
        String code = applet.get("code").replaceAll("\\.class$", "");
        viewer.run((Applet) loader.loadClass(code).getDeclaredConstructor().newInstance(),
                Integer.parseInt(applet.get("width")), Integer.parseInt(applet.get("height")));
    }

    /**
     * setStub precedes init so init can read parameters; appletResize needs this.applet set; start
     * runs once the frame is visible.
     */
    void run(Applet applet, int width, int height) {
        this.applet = applet;
        applet.setStub(this);
        applet.init();
        frame.add(applet, BorderLayout.CENTER);
        frame.add(status, BorderLayout.SOUTH);
        // Sets the applet's preferred size, then packs the frame around it and the status line.
        appletResize(width, height);
        frame.addWindowListener(new WindowAdapter() {
            public void windowIconified(WindowEvent e) { stop(); }
            public void windowDeiconified(WindowEvent e) { start(); }
            // Shuts down in the applet lifecycle order: stop, destroy, then dispose the window and
            // exit.
            public void windowClosing(WindowEvent e) {
                stop();
                applet.destroy();
                frame.dispose();
                System.exit(0);
            }
        });
        frame.setVisible(true);
        start();
    }

    /**
     * active is set before calling the applet, so isActive is already true inside start and false
     * inside stop.
     */
    void start() { active = true; applet.start(); }

    void stop() { active = false; applet.stop(); }

    // AppletStub
    public boolean isActive() { return active; }
    public URL getDocumentBase() { return page; }
    public URL getCodeBase() { return codeBase; }
    /**
     * Lower-cases the name to match the stored keys.
     */
    public String getParameter(String name) { return params.get(name.toLowerCase()); }
    public AppletContext getAppletContext() { return this; }
    public void appletResize(int width, int height) {
        applet.setPreferredSize(new Dimension(width, height));
        frame.pack();
    }

    // AppletContext
    public void showStatus(String text) { status.setText(text); }
    /**
     * Uses the default target "_self".
     */
    public void showDocument(URL url) { showDocument(url, "_self"); }
    /**
     * Prints the request instead of opening a page.
     */
    public void showDocument(URL url, String target) { System.out.println("showDocument " + url + " " + target); }
    public AudioClip getAudioClip(URL url) { return Applet.newAudioClip(url); }
    public Image getImage(URL url) { return Toolkit.getDefaultToolkit().getImage(url); }
    /**
     * getApplet finds no applet by name; getApplets yields only the one being run.
     */
    public Applet getApplet(String name) { return null; }
    public Enumeration<Applet> getApplets() { return Collections.enumeration(Collections.singleton(applet)); }
    /**
     * Streams are not kept: setStream discards, getStream returns null and there are no keys.
     */
    public void setStream(String key, InputStream stream) {}
    public InputStream getStream(String key) { return null; }
    public Iterator<String> getStreamKeys() { return Collections.emptyIterator(); }
}
