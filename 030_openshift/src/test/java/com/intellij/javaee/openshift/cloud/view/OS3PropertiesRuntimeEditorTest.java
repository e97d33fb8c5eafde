/*
 * Checks that an OS3PropertiesRuntimeEditor built from a property group uses the group's name as
 * its tab name, and shows the group's properties in a name/value table. The table helper returns
 * the first JTable found depth-first.
 */
package com.intellij.javaee.openshift.cloud.view;

import com.intellij.javaee.openshift.agent.cloud.OS3ApplicationPropertyGroupImpl;
import com.intellij.javaee.openshift.agent.cloud.os3.OS3ApplicationProperty;
import com.intellij.javaee.openshift.agent.cloud.os3.OS3ApplicationPropertyImpl;
import org.junit.jupiter.api.Test;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JTable;

import static org.junit.jupiter.api.Assertions.*;

class OS3PropertiesRuntimeEditorTest {

  private static JTable table(Component component) {
    // Every component that is not a table is treated as a Container. null means no branch below
    // held a table.
    if (component instanceof JTable) return (JTable)component;
    for (Component child : ((Container)component).getComponents()) {
      JTable table = table(child);
      if (table != null) return table;
    }
    return null;
  }

  /** A group's tab is named by the group and lists its properties as name/value rows. */
  @Test
  void tabListsTheGroupsProperties() {
    OS3PropertiesRuntimeEditor<Object> editor = new OS3PropertiesRuntimeEditor<>(new OS3ApplicationPropertyGroupImpl("Labels", new OS3ApplicationProperty[]{
      new OS3ApplicationPropertyImpl("app", "web"), new OS3ApplicationPropertyImpl("tier", "front")}));
    assertEquals("Labels", editor.getName());
    JTable table = table(editor.getMainPanel());
    assertEquals(2, table.getRowCount());
    assertEquals("Name", table.getColumnName(0));
    // Row 1 holds the second property, tier=front, so rows follow the group's array order.
    assertEquals("tier", table.getValueAt(1, 0));
    assertEquals("front", table.getValueAt(1, 1));
  }
}
