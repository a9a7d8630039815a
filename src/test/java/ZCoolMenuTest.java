/*
 * Builds a ZCoolMenu from a parameter map and a dynamic proxy that serves as both its AppletStub
 * and its AppletContext, then drives it with mouse events dispatched straight to its rectButton
 * and mButton panels. The proxy answers getParameter from params and getAppletContext with itself,
 * and records every other host call into calls as the method name plus its argument list. Each
 * test then checks the layout, the panels' fields or those recorded calls. The banner test is the
 * only one that involves the applet's own thread, which is why calls is shared safely between
 * threads.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.imageio.ImageIO;
import org.junit.Test;

/** Drives the applet as its host does, through a host of the test's own. Needs a display (Xvfb). */
public class ZCoolMenuTest {
    /**
     * These match the text_color and mouse_over_text_color values that menu() puts in the page
     * parameters.
     */
    static final Color TEXT = new Color(40, 50, 60), OVER = new Color(70, 80, 90);
    /**
     * Compared against calls, so it must match exactly what the proxy records: the method name
     * followed by Arrays.asList(args).
     */
    static final String BANNER = "showStatus[***Acme Cool Menu***Demo Version***...    http://www.acme-menus.example]";
    final Map<String, String> params = new HashMap<>();
    /**
     * Synchronized because the applet's banner thread adds showStatus calls while the test thread
     * polls contains.
     */
    final List<String> calls = Collections.synchronizedList(new ArrayList<>());

    /**
     * Defaults come first: three buttons with text and URL, then page-wide settings, then pairs.
     * Later puts win, so menu("orientation", "vertical") replaces "row".
     */
    ZCoolMenu menu(String... pairs) {
        for (int n = 1; n <= 3; n++) {
            params.put("button_" + n + "_text", "Button " + n);
            params.put("url_" + n, "http://example.com/" + n);
        }
        String[] page = {"number_of_buttons", "3", "orientation", "row", "buttons_color", "10,20,30",
                "text_color", "40,50,60", "mouse_over_text_color", "70,80,90", "target", "_top"};
        for (String[] p : new String[][] {page, pairs})
            for (int i = 0; i < p.length; i += 2) params.put(p[i], p[i + 1]);
        ZCoolMenu menu = new ZCoolMenu();
        // The proxy implements both interfaces, so returning host itself satisfies
        // getAppletContext with an object that is also an AppletContext.
        menu.setStub((AppletStub) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {AppletStub.class, AppletContext.class}, (host, method, args) -> {
                    // Keys are looked up exactly as the applet passes them, with no case folding.
                    if (method.getName().equals("getParameter")) return params.get(args[0]);
                    if (method.getName().equals("getAppletContext")) return host;
                    calls.add(method.getName() + Arrays.asList(args));
                    return null;
                }));
        // setStub must precede init, or init would have no host to read parameters from.
        menu.init();
        return menu;
    }

    /**
     * Zero-based, so button(menu, 2) is the third button; assumes each component is a rectButton.
     */
    static rectButton button(ZCoolMenu menu, int i) { return (rectButton) menu.getComponent(i); }

    static void mouse(Component c, int id) {
        // Sends an event at (1, 1) with one click, handled by the component's listeners before
        // dispatchEvent returns, so the caller can assert right away.
        c.dispatchEvent(new MouseEvent(c, id, 0, 0, 1, 1, 1, false, MouseEvent.BUTTON1));
    }

    void awaitBanner() throws InterruptedException {
        // Polls up to 50 times at 100 ms, about five seconds, before failing.
        for (int i = 0; i < 50 && !calls.contains(BANNER); i++) Thread.sleep(100);
        assertTrue(calls.contains(BANNER));
    }

    @Test
    public void buildsTheMenuFromTheParameters() {
        // "vertical" stacks the three buttons as 3 rows by 1 column; the default "row" used below
        // gives 1 row by 3 columns.
        ZCoolMenu menu = menu("orientation", "vertical");
        GridLayout grid = (GridLayout) menu.getLayout();
        assertEquals(3, grid.getRows());
        assertEquals(1, grid.getColumns());
        assertEquals(3, menu.getComponentCount());
        for (int i = 0; i < 3; i++) {
            rectButton b = button(menu, i);
            assertEquals("Button " + (i + 1), b.innerPanel.st);
            assertEquals(new Color(10, 20, 30), b.getBackground());
            for (mButton pan : new mButton[] {b.outerPanel, b.middlePanel, b.innerPanel}) {
                assertEquals(TEXT, pan.textColor);
                assertEquals(OVER, pan.overColor);
            }
        }
        grid = (GridLayout) menu().getLayout();
        assertEquals(1, grid.getRows());
        assertEquals(3, grid.getColumns());
    }

    @Test
    public void aPressOpensTheButtonsUrlInTheTargetEvenBesideAMalformedUrl() {
        // Only url_2 is malformed. Pressing buttons 2 and 0 records exactly two showDocument calls
        // with the _top target, and all three buttons still exist.
        ZCoolMenu menu = menu("url_2", "not a url");
        assertEquals(3, menu.getComponentCount());
        mouse(button(menu, 2).innerPanel, MouseEvent.MOUSE_PRESSED);
        mouse(button(menu, 0).innerPanel, MouseEvent.MOUSE_PRESSED);
        assertEquals(Arrays.asList("showDocument[http://example.com/3, _top]",
                "showDocument[http://example.com/1, _top]"), calls);
    }

    @Test
    public void hoverAndPressFeedback() {
        // Enter shows "Click" in the over colour. Press sets rev and reverts to the text colour,
        // release restores the over colour, and exit brings back the label.
        mButton pan = button(menu(), 0).innerPanel;
        mouse(pan, MouseEvent.MOUSE_ENTERED);
        assertEquals("Click", pan.st);
        assertEquals(OVER, pan.currentTextColor);
        mouse(pan, MouseEvent.MOUSE_PRESSED);
        assertTrue(pan.rev);
        assertEquals(TEXT, pan.currentTextColor);
        mouse(pan, MouseEvent.MOUSE_RELEASED);
        assertFalse(pan.rev);
        assertEquals(OVER, pan.currentTextColor);
        mouse(pan, MouseEvent.MOUSE_EXITED);
        assertEquals("Button 1", pan.st);
        assertEquals(TEXT, pan.currentTextColor);
    }

    @Test
    public void theOuterPanelSinksOnPressAndTheDisabledMiddleOneStaysSunk() {
        rectButton b = button(menu(), 0);
        mouse(b.outerPanel, MouseEvent.MOUSE_PRESSED);
        assertTrue(b.outerPanel.rev);
        mouse(b.outerPanel, MouseEvent.MOUSE_RELEASED);
        assertFalse(b.outerPanel.rev);
        mouse(b.middlePanel, MouseEvent.MOUSE_PRESSED);
        mouse(b.middlePanel, MouseEvent.MOUSE_RELEASED);
        // The middle panel stays sunk after its release, unlike the outer panel above it.
        assertTrue(b.middlePanel.rev);
    }

    @Test
    public void theDemoBannerShowsWhileRunningAndAgainAfterARestart() throws InterruptedException {
        ZCoolMenu menu = menu();
        menu.start();
        Thread thread = menu.thread;
        // A second start must reuse the running thread rather than spawn another.
        menu.start();
        assertSame(thread, menu.thread);
        awaitBanner();
        menu.stop();
        // After stop the thread must end within two seconds; calls is cleared so the restart has
        // to show the banner again.
        thread.join(2000);
        assertFalse(thread.isAlive());
        calls.clear();
        menu.start();
        awaitBanner();
        menu.stop();
    }

    @Test
    public void anImageButtonTakesTheImagesSizeAndDrawsItCentred() throws IOException {
        // A 10 by 6 red image, encoded to PNG and decoded through the Toolkit.
        BufferedImage red = new BufferedImage(10, 6, BufferedImage.TYPE_INT_RGB);
        Graphics g = red.getGraphics();
        g.setColor(Color.red);
        g.fillRect(0, 0, 10, 6);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(red, "png", png);
        mButton pan = new mButton();
        pan.drawImage(Toolkit.getDefaultToolkit().createImage(png.toByteArray()), false);
        // drawImage sizes the panel to the image.
        assertEquals(10, pan.getWidth());
        assertEquals(6, pan.getHeight());
        // Centred in 40 by 30, the image starts at ((40-10)/2, (30-6)/2) = (15, 12), so red covers
        // x 15 to 24 and y 12 to 17. (14, 12) and (25, 18) lie just outside it, and (1, 1) shows
        // the white ground.
        pan.setSize(40, 30);
        BufferedImage field = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
        pan.paint(field.getGraphics());
        assertEquals(0xffffff, field.getRGB(1, 1) & 0xffffff);
        assertEquals(0xffffff, field.getRGB(14, 12) & 0xffffff);
        assertEquals(0xff0000, field.getRGB(15, 12) & 0xffffff);
        assertEquals(0xff0000, field.getRGB(24, 17) & 0xffffff);
        assertEquals(0xffffff, field.getRGB(25, 18) & 0xffffff);
    }

    @Test
    public void setLabelChangesTheLabelShownAndTheActionFired() {
        // The label set later must change both the text restored on mouse exit and the action
        // command fired on press.
        rectButton b = new rectButton("Old");
        List<String> fired = new ArrayList<>();
        b.addActionListener(e -> fired.add(e.getActionCommand()));
        b.setLabel("New");
        mouse(b.innerPanel, MouseEvent.MOUSE_ENTERED);
        mouse(b.innerPanel, MouseEvent.MOUSE_EXITED);
        assertEquals("New", b.innerPanel.st);
        mouse(b.innerPanel, MouseEvent.MOUSE_PRESSED);
        assertEquals(Arrays.asList("New"), fired);
    }
}
