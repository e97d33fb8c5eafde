// Stand-in for the Spring plug-in's model of beans files: a SpringModel of the files.
package com.intellij.spring.contexts.model;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.Project;
import com.intellij.psi.xml.XmlFile;

import java.util.List;

public class XmlSpringModel extends SpringModel {
  public XmlSpringModel(Project project, Module module, List<XmlFile> files) {
    super(project, module, files);
  }
}
