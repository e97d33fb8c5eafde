package com.intellij.javaee.module.view.ejb.references;

import com.intellij.openapi.project.Project;
import com.intellij.util.xml.ui.CommittablePanel;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import java.awt.BorderLayout;

/**
 * The reference sections of a bean, one tab per visible section.
 */
public class SectionTableView implements CommittablePanel {
  private final Section[] mySections;

  public SectionTableView(Project project, String helpId, Section... sections) {
    mySections = sections;
  }

  public JComponent getComponent() {
    JTabbedPane tabs = new JTabbedPane();
    for (Section section : mySections) {
      if (section.isVisible()) tabs.addTab(section.getName(), new JPanel(new BorderLayout()));
    }
    return tabs;
  }
}
