/*
 * Stand-in for the hosting web page's JavaScript bridge. There is no browser here, so a call into
 * the page is printed to standard output with its arguments.
 */
package netscape.javascript;

import java.applet.Applet;
import java.util.Arrays;

public class JSObject {
    private final Applet _applet;

    private JSObject(Applet applet) {
        _applet = applet;
    }

    public static JSObject getWindow(Applet applet) {
        return new JSObject(applet);
    }

    public Object call(String methodName, Object[] args) {
        System.out.println("page of " + _applet.getClass().getSimpleName() + ": " + methodName
            + Arrays.toString(args));
        return null;
    }
}
