package com.renlalio.metrica.alarms.alarmmanagergui.util;

import com.renlalio.metrica.alarms.alarmmanageraccess.MetricaSessionException;
import com.renlalio.metrica.alarms.alarmmanagergui.AlarmManagerApp;
import com.renlalio.metrica.cs.util.MetricaBusinessException;
import com.renlalio.metrica.cs.util.MetricaSystemException;

import java.awt.Dialog;

import javax.swing.JOptionPane;

/**
 * Static helpers that log a failure and report it in a modal dialog over the main panel, or over a
 * given dialog.
 */
public class ExceptionHandler {
    public static void showErrorMessage(String msg) {
        ExceptionDlg.show(AlarmManagerApp.getFrame().getMainPanel(), msg);
    }
    public static void showErrorMessage(Dialog d, String msg) {
        ExceptionDlg.show(d, msg);
    }
    public static void onlineHelpException(Exception e) {
        UtilFactory.getLogger().log(AlarmManagerGUILog.ONLINE_HELP_ERROR);
    }
    /**
     * Logs the session failure as fatal, then asks the user whether to log in again. A NO answer
     * logs the exit and ends the application; a YES answer goes on to log the login.
     */
    public static void sessionException(MetricaSessionException e) {
        // log error
        UtilFactory.getLogger().log(AlarmManagerGUILog.FATAL_EXCEPTION, e);
                        
        // inform the user
        int result = JOptionPane.showConfirmDialog( AlarmManagerApp.getFrame().getMainPanel(), e.getMessage() + "\n" + UtilFactory.getMessage(AlarmManagerGUILog.RELOGIN_PROMPT.getMessageName()),UtilFactory.getMessage(AlarmManagerGUILog.ERROR.getMessageName()), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
        if( result == JOptionPane.NO_OPTION )
        {   
            // log that the application exits
                UtilFactory.getLogger().log(AlarmManagerGUILog.APP_EXITS);
                System.exit(0);
        } 

        // log the login
        try
        {
            // If logging the login throws, the user is told login failed and the process exits
            // with status 0.
            UtilFactory.getLogger().log(AlarmManagerGUILog.LOGIN);
        } catch( Exception initiateLoginException ) {
                        // log error
                        UtilFactory.getLogger().log(AlarmManagerGUILog.FATAL_EXCEPTION, initiateLoginException);
                            showErrorMessage( UtilFactory.getMessage(AlarmManagerGUILog.LOGIN_FAILED.getMessageName()) + ". " +
                                    UtilFactory.getMessage(AlarmManagerGUILog.APP_WILL_TERMINATE.getMessageName()) + "." );
                            System.exit(0);
        }
    }
    public static void accessException() {}
    public static void fatalException(Exception e) {
        // log
        UtilFactory.getLogger().log(AlarmManagerGUILog.FATAL_EXCEPTION, e);
        // inform
        ExceptionDlg.show(AlarmManagerApp.getFrame().getMainPanel(), e);
    }
    /**
     * suggestedAction replaces the exception message as the dialog text.
     */
    public static void fatalException(Exception e, String suggestedAction) {
        // log
        UtilFactory.getLogger().log(AlarmManagerGUILog.FATAL_EXCEPTION, e);
        // inform
        ExceptionDlg.show(AlarmManagerApp.getFrame().getMainPanel(), e, suggestedAction);
    }
    public static void recoverableException(Exception e) {
        // log
        UtilFactory.getLogger().log(AlarmManagerGUILog.RECOVERABLE_EXCEPTION, e);
        // inform
        ExceptionDlg.show(AlarmManagerApp.getFrame().getMainPanel(), e);
    }
    public static void recoverableException(Exception e, String suggestedAction) {
        // log
        UtilFactory.getLogger().log(AlarmManagerGUILog.RECOVERABLE_EXCEPTION, e);	
        // inform
        ExceptionDlg.show(AlarmManagerApp.getFrame().getMainPanel(), e, suggestedAction);
    }
    
    /**
     * Returns true only for MetricaSessionException, after the relogin prompt. Business exceptions
     * come from invalid user action, so they are only logged as recoverable, with no dialog.
     * System exceptions and all other types are logged as fatal and shown.
     */
    public static boolean showException(Exception e) {
        //show the exception and return true if session exception
        boolean isSessionException = false;
        if(e instanceof MetricaSessionException) {
            sessionException((MetricaSessionException)e);
            isSessionException = true;
        } else if (e instanceof MetricaBusinessException) {
            // Exception is Business Exception - i.e. it can be constructed by client
            // as a result of invalid user action.
            // Log the exception
            UtilFactory.getLogger().log(AlarmManagerGUILog.RECOVERABLE_EXCEPTION, e);
        } else if (e instanceof MetricaSystemException) {
            //this must be treated as fatal error - no user recovery is possible
            fatalException (e);
        } else {
                // assume fatal for the moment
            fatalException(e);
        }
        return isSessionException;
    }
}
