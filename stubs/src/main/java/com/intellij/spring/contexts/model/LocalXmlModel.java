// Stand-in for the Spring plug-in's model of one beans file: an XmlSpringModel of the file, with the file's DOM.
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

  /** The file's DOM; null where the file is no beans file. */
  public DomFileElement<Beans> getRoot() {
    XmlFile file = getXmlFiles().get(0);
    return DomManager.getDomManager(file.getProject()).getFileElement(file, Beans.class);
  }
}
