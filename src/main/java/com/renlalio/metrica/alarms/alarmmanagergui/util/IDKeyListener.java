package com.renlalio.metrica.alarms.alarmmanagergui.util;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Restricts input to an ID field to:
 * <ul>
 *   <li>Letters from the Latin (English) alphabet</li>
 *   <li>Decimal numbers (0 to 9)</li>
 *   <li>The underscore character</li>
 *   <li>The hyphen character</li>
 *   <li>Backspace</li>
 * </ul>
 * Other inputs are consumed and not displayed.
 */
public class IDKeyListener extends KeyAdapter {
	public void keyTyped(KeyEvent e) {
		char c = e.getKeyChar();
		// Ranges are ASCII only, so accented letters are consumed. Backspace matches because
		// VK_BACK_SPACE equals the '\b' character code.
		if (!( c>='A' && c<= 'Z'
		  ||   c>='a' && c<= 'z'
		  ||   c>='0' && c<= '9'
		  || c =='_' || c == '-' || c == KeyEvent.VK_BACK_SPACE))
			e.consume();
	}
}
