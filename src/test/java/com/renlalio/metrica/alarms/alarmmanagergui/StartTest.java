/*
 * Starts the alarm manager through GuiTestSupport and checks that both trees show what a fresh
 * alarm service lists, and that the template tree's tab is selected first. Each tree is read on
 * the event thread by walking its model from the root, writing every node as its ancestors' texts
 * and its own joined by slashes.
 */
package com.renlalio.metrica.alarms.alarmmanagergui;

import static com.renlalio.metrica.alarms.alarmmanagergui.GuiTestSupport.onEdt;
import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JTree;
import javax.swing.tree.TreeModel;

import org.junit.Test;

public class StartTest
{
  @Test
  public void startFillsBothTreesFromTheAlarmService() throws Exception
  {
    AlarmManagerFrame frame = GuiTestSupport.start();

    assertEquals("[network, network/core, network/core/LinkDown, network/edge, network/edge/HighUtilization, "
                 + "services, services/ResponseTime]", onEdt(() -> paths(frame.getAlarmTemplateTree())));
    // Contexts appear without any definition under them, as network/edge and services do here.
    assertEquals("[network, network/core, network/core/CoreLinkDown, network/edge, services]",
                 onEdt(() -> paths(frame.getAlarmDefinitionTree())));
    assertEquals(frame.getAlarmTemplateTree(), onEdt(() -> frame.getTreeView().getSelectedTree()));
  }

  private static String paths(JTree tree)
  {
    List<String> paths = new ArrayList<>();
    collect(tree.getModel(), tree.getModel().getRoot(), "", paths);
    return paths.toString();
  }

  /**
   * Walks depth first, a parent before its children, so the list order matches the expected
   * strings. The hidden root is never listed, only its descendants.
   */
  private static void collect(TreeModel model, Object node, String prefix, List<String> paths)
  {
    for (int i = 0; i < model.getChildCount(node); i++)
    {
      Object child = model.getChild(node, i);
      paths.add(prefix + child);
      collect(model, child, prefix + child + "/", paths);
    }
  }
}
