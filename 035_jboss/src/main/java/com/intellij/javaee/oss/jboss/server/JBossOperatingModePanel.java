/*
 * Copies an AS 7 / WildFly model's domain flag and server group into a check box and combo and
 * back again; the combo is enabled only while domain is checked, filled from the domain config for
 * a local server and free text for a remote one.
 */
package com.intellij.javaee.oss.jboss.server;

import com.intellij.javaee.oss.jboss.JBossBundle;
import com.intellij.javaee.oss.jboss.config.Jboss7ServerGroupsConfig;

import java.awt.FlowLayout;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The operating mode of AS 7 / WildFly: standalone, or domain with a server group (for a local server one of the
 * groups its domain config declares; for a remote one typed in).
 */
public class JBossOperatingModePanel {
  private final boolean myLocal;
  private final JPanel myPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
  private final JCheckBox myDomain = new JCheckBox(JBossBundle.getText("JBossOperatingModePanel.domain"));
  private final JComboBox<String> myServerGroup = new JComboBox<String>();

  public JBossOperatingModePanel(boolean local) {
    myLocal = local;
    myServerGroup.setEditable(!local);
    // Fires on user clicks only; resetEditorFrom sets the enabled state itself because setSelected
    // fires no action event.
    myDomain.addActionListener(e -> myServerGroup.setEnabled(myDomain.isSelected()));
    myPanel.add(myDomain);
    myPanel.add(new JLabel(JBossBundle.getText("JBossOperatingModePanel.server.group")));
    myPanel.add(myServerGroup);
  }

  public void resetEditorFrom(JBossServerModel model) {
    myDomain.setSelected(model.isDomain());
    myServerGroup.removeAllItems();
    if (myLocal) {
      for (String group : Jboss7ServerGroupsConfig.getServerGroups(model)) myServerGroup.addItem(group);
    }
    // For the local, uneditable combo a group missing from the list leaves the selection
    // unchanged, as JComboBox ignores unknown items then; the remote combo takes any text.
    myServerGroup.setSelectedItem(model.getServerGroup());
    myServerGroup.setEnabled(model.isDomain());
  }

  public void applyEditorTo(JBossServerModel model) {
    model.setDomain(myDomain.isSelected());
    // Typed text in an editable combo may not yet be its selected item, so the editor's item is
    // read; null becomes an empty group and text is trimmed, e.g. " main " gives "main".
    Object group = myServerGroup.isEditable() ? myServerGroup.getEditor().getItem() : myServerGroup.getSelectedItem();
    model.setServerGroup(group == null ? "" : group.toString().trim());
  }

  public void setVisible(boolean visible) {
    myPanel.setVisible(visible);
  }

  public JComponent $$$getRootComponent$$$() {
    return myPanel;
  }
}
