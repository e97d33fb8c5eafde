// Stand-in for the Spring plug-in's model of one beans file: the file's Beans root.
package com.intellij.spring.contexts.model;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.Project;
import com.intellij.psi.xml.XmlFile;
import com.intellij.spring.model.xml.beans.Beans;
import com.intellij.util.xml.DomFileElement;
import com.intellij.util.xml.DomManager;

import java.util.List;

public class LocalXmlModel extends XmlSpringModel {
  public LocalXmlModel(Project project, Module module, XmlFile file) {
    super(project, module, List.of(file));
  }

  public DomFileElement<Beans> getRoot() {
    return DomManager.getDomManager(getProject()).getFileElement(getXmlFiles().get(0), Beans.class);
  }
}
