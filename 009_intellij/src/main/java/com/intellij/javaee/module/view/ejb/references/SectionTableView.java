/*
 * For each section, a table is built whose columns come from getColumns and whose rows come from
 * getItems. The tables are placed in tabs titled by section name and rebuilt on every getComponent
 * call.
 */
package com.intellij.javaee.module.view.ejb.references;

import com.intellij.openapi.project.Project;
import com.intellij.psi.xml.XmlTag;
import com.intellij.ui.table.TableView;
import com.intellij.util.ui.ListTableModel;
import com.intellij.util.xml.ui.CommittablePanel;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

/**
 * The reference sections of a bean, one tab per visible section: a table of the section's references.
 */
public class SectionTableView implements CommittablePanel {
  private final Section[] mySections;

  public SectionTableView(Project project, String helpId, Section... sections) {
    mySections = sections;
  }

  public JComponent getComponent() {
    JTabbedPane tabs = new JTabbedPane();
    for (Section section : mySections) {
      // Hidden sections get no tab, so tab indices need not match positions in the sections array.
      if (!section.isVisible()) continue;
      ListTableModel<XmlTag> model = new ListTableModel<XmlTag>(section.getColumns());
      // The row list is fixed when the table is built, so added or removed tags appear only after
      // a rebuild.
      model.setItems(section.getItems());
      tabs.addTab(section.getName(), new JScrollPane(new TableView<XmlTag>(model)));
    }
    return tabs;
  }
}
