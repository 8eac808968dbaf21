package com.renlalio.metrica.alarms.alarmmanagergui.util;

import com.renlalio.metrica.alarms.alarmmanagergui.AlarmManagerApp;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

/**
 * Generic dialog for reporting exceptions.
 * 
 * @see javax.swing.JDialog
 */
public class ExceptionDlg extends JDialog {
    private static Component _parentFrame = null;

    /**
     * Makes the dialog visible or invisible, resizes and centres it.
     * 
     * @param   b   True to make the dialog visible, false otherwise.
     */
    public void setVisible(boolean b) {
        if (b) {
            // Packs before positioning, since centring uses the dialog's current size.
            this.pack();

            // The dialog sits over the application's main window.
            _parentFrame = AlarmManagerApp.getParentFrame();
            Dimension d = _parentFrame.getSize();
            setLocation(d.width/4, d.height/4);
            // Centres over the parent, which overrides the quarter-size offset set just above.
            setLocationRelativeTo(_parentFrame);
        }
        super.setVisible(b);
    }

    /**
     * Shows an exception to the user.
     * 
     * @param   parent  The parent window.
     * @param   e       The Exception to report to the user.
     */
    public static void show(Component parent, Exception e) {
        // Shows the exception's message under the localized error title. The dialog is modal, so
        // this returns once the user closes it.
        JOptionPane.showMessageDialog(parent, e.getMessage(),UtilFactory.getMessage(AlarmManagerGUILog.ERROR.getMessageName()), JOptionPane.ERROR_MESSAGE);
    }
    /**
     * Only msg is displayed here; the exception itself is not shown.
     */
    public static void show(Component parent, Exception e, String msg) {
        JOptionPane.showMessageDialog(parent, msg,UtilFactory.getMessage(AlarmManagerGUILog.ERROR.getMessageName()), JOptionPane.ERROR_MESSAGE);

    }

    /**
     * Shows an error message to the user.
     * 
     * @param   parent  The parent window.
     * @param   msg     The error string to report to the user.
     */
    public static void show(Component parent, String msg) {
        JOptionPane.showMessageDialog(parent, msg, UtilFactory.getMessage(AlarmManagerGUILog.ERROR.getMessageName()), JOptionPane.ERROR_MESSAGE);
    }
}
