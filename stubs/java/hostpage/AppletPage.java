/*
 * Stand-in for the web page that hosts the alarm manager applet: does what the browser does,
 * putting AlarmApplet in a window and calling its init() and start().
 */
package hostpage;

import com.renlalio.metrica.alarms.gui.AlarmApplet;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

public class AppletPage {
    public static void main(String[] args) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            JFrame page = new JFrame("Alarm Manager page");
            AlarmApplet applet = new AlarmApplet();
            page.getContentPane().add(applet);
            page.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
            page.setSize(320, 120);
            page.setVisible(true);
            applet.init();
            applet.start();
        });
    }
}
