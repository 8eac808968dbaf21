/*
 * Supplies icons for the alarm manager GUI through one lazily created store, built for the user's
 * locale. getImage looks icons up under the alarm manager's own contexts, and getCommonImage uses
 * the inherited lookup. Both log any failure and return null instead of throwing.
 */
package com.renlalio.metrica.alarms.alarmmanagergui.util;

import com.renlalio.metrica.alarms.alarmmanagergui.AlarmManagerApp;
import com.renlalio.metrica.cs.logservice.LogMessageParameters;
import com.renlalio.metrica.cs.util.MetricaSystemException;
import com.renlalio.metrica.cs.viewer.CommonImageStore;

import java.util.Locale;

import javax.swing.ImageIcon;

public class AlarmManagerGUIImageStore extends CommonImageStore {

	/**
	 * Created by the first getInstance call and reused after that.
	 */
	private static AlarmManagerGUIImageStore _instance = null;
	private static final String IMAGE_ALARMS_SUBSYSTEM_ROOT_CONTEXT = "virtuo_alarms";
	private static final String IMAGE_ALARM_MANAGER_APPLICATION_CONTEXT = "alarmmanager";

	protected	AlarmManagerGUIImageStore (Locale locale) {
		super(locale);
	}
	
	public ImageIcon getCommonImage(String imageName) {
		ImageIcon image = null;
		
		try {
			image = super.getImage(imageName);
		} catch (Exception ex) {
			UtilFactory.getLogger ().log (AlarmManagerGUILog.RECOVERABLE_EXCEPTION, ex);
			// image will remain null
		}
		return image;
	}
	
	public ImageIcon getImage(String imageName) {
		ImageIcon image = null;
		
		try {
			// Scopes the lookup to the alarms subsystem and alarm manager application contexts.
			image = this.getImageStore().getImageIcon(IMAGE_ALARMS_SUBSYSTEM_ROOT_CONTEXT,
																							 IMAGE_ALARM_MANAGER_APPLICATION_CONTEXT,
																							 imageName);
		} catch (Exception ex) {
			// Logs the failing image name before the exception, so callers must handle a null
			// icon.
			UtilFactory.getLogger ().log (AlarmManagerGUILog.GET_IMAGE_ERROR, new LogMessageParameters(imageName));
			UtilFactory.getLogger ().log (AlarmManagerGUILog.RECOVERABLE_EXCEPTION, ex);
			// image will remain null
		}
		return image;
	}    
  
	//	Accessor
	public static AlarmManagerGUIImageStore getInstance() {
		// The locale is read only here, so later locale changes do not affect the existing store.
		if (_instance == null) {
			try {
				_instance = new AlarmManagerGUIImageStore (getUserLocale ());
			} catch (MetricaSystemException ex) {
				throw ex;
			}
		}
      
		return _instance;
	}
  
	private static Locale getUserLocale () {
		return AlarmManagerApp.getUserLocale ();	/* from user's locale/language */
	}
}
