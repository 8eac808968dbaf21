package com.renlalio.metrica.alarms.alarmmanagergui.common.actions;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.KeyStroke;

/**
 * Base of the alarm manager's actions: sets the action's properties in one call. A null value
 * leaves that property unset.
 */
public abstract class BaseAction extends AbstractAction
{
  public BaseAction(String name, Icon icon, String tooltip, KeyStroke accelerator,
                    Integer mnemonic, String actionCommand, boolean enabled)
  {
    super(name, icon);
    putValue(SHORT_DESCRIPTION, tooltip);
    putValue(ACCELERATOR_KEY, accelerator);
    putValue(MNEMONIC_KEY, mnemonic);
    putValue(ACTION_COMMAND_KEY, actionCommand);
    setEnabled(enabled);
  }
}
