package com.renlalio.metrica.alarms.alarmmanagergui.util;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Restricts input to a name field to:
 * <ul>
 *   <li>Alphabetic characters from the Latin (English) alphabet</li>
 *   <li>Numeric characters (0 to 9)</li>
 *   <li>Dash and underscore</li>
 *   <li>Space, period and backspace</li>
 * </ul>
 * Other inputs are consumed and not displayed.
 */
public class NameKeyListener extends KeyAdapter {
	public void keyTyped(KeyEvent e) {
		char c = e.getKeyChar();
		// This is the ID rule plus period and space. VK_SPACE equals the space character code, so
		// a typed space matches it.
		if (!( c>='A' && c<= 'Z'
		  ||   c>='a' && c<= 'z'
		  ||   c>='0' && c<= '9'
		  || c =='_' || c == '-' || c == '.'
		  || c == KeyEvent.VK_SPACE || c == KeyEvent.VK_BACK_SPACE))
			e.consume();
	}
}
