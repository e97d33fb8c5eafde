package com.intellij.javaee.module.view.ejb.ejbLevel.viewlets;

import com.intellij.javaee.model.xml.ejb.EjbBase;
import com.intellij.openapi.project.Project;
import com.intellij.util.xml.ui.CommittablePanel;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * The general properties of a bean.
 */
public class EjbGeneralViewlets implements CommittablePanel {
  private final EjbBase myEjb;

  public EjbGeneralViewlets(Project project, EjbBase ejb) {
    myEjb = ejb;
  }

  public JComponent getComponent() {
    return new JPanel();
  }
}
