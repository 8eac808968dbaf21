package com.renlalio.metrica.alarms.alarmmanagergui.ui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * KeyListener may be added to JTextFields and JTextAreas.
 * The results is that each key change update the ToolTip text.
 * 
 */

public class CTTextTooltipListener extends KeyAdapter {

    /**
     * All three key events refresh the tooltip, so the last event of a keystroke leaves it
     * matching the field's text.
     */
    public void keyPressed(KeyEvent event) {
        updateToolTip(event);
    }
    
    public void keyReleased(KeyEvent event) {
        updateToolTip(event);
    }
    
    public void keyTyped(KeyEvent event) {
        updateToolTip(event);
    }
    
    /**
     * Only JTextField and JTextArea sources are updated; events from any other component are
     * ignored.
     */
    private void updateToolTip(KeyEvent event) {
        Object source = event.getSource();
        
        if (source instanceof JTextField) {
            JTextField field = (JTextField)source;
            field.setToolTipText(field.getText());            
        }
        if (source instanceof JTextArea) {
            JTextArea area = (JTextArea)source;
            area.setToolTipText(area.getText());
        }
    }//end updateToolTip
}
