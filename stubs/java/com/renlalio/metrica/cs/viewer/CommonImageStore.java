/*
 * Stand-in for the outside viewer library's image store: loads images from the class path, under
 * images/ for common images and under images/<subsystem>/<application>/ for an application's own.
 */
package com.renlalio.metrica.cs.viewer;

import com.renlalio.metrica.cs.util.MetricaSystemException;

import java.net.URL;
import java.util.Locale;

import javax.swing.ImageIcon;

public class CommonImageStore {
    private final Locale _locale;

    public CommonImageStore(Locale locale) {
        _locale = locale;
    }

    public ImageIcon getImage(String imageName) {
        return load("images/" + imageName);
    }

    public CommonImageStore getImageStore() {
        return this;
    }

    public ImageIcon getImageIcon(String subsystem, String application, String imageName) {
        return load("images/" + subsystem + "/" + application + "/" + imageName);
    }

    private ImageIcon load(String path) {
        URL url = CommonImageStore.class.getClassLoader().getResource(path);
        if (url == null) {
            throw new MetricaSystemException("No image " + path + " for locale " + _locale);
        }
        return new ImageIcon(url);
    }
}
