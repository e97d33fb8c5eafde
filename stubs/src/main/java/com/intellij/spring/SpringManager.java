// Stand-in for the Spring plug-in's model manager: a module's combined model is the XML files of its Spring facet's file sets; each beans file is a local model of its own.
package com.intellij.spring;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.psi.xml.XmlFile;
import com.intellij.spring.contexts.model.LocalXmlModel;
import com.intellij.spring.contexts.model.SpringModel;
import com.intellij.spring.contexts.model.XmlSpringModel;
import com.intellij.spring.facet.SpringFacet;
import com.intellij.spring.facet.SpringFileSet;
import com.intellij.spring.model.xml.beans.Beans;
import com.intellij.util.xml.DomManager;

import java.util.ArrayList;
import java.util.List;

public class SpringManager {
  private final Project myProject;

  private SpringManager(Project project) {
    myProject = project;
  }

  public static SpringManager getInstance(Project project) {
    return new SpringManager(project);
  }

  /** Whether the file is a Spring beans file (the beans file description takes it). */
  public boolean isSpringBeans(XmlFile file) {
    return DomManager.getDomManager(myProject).getFileElement(file, Beans.class) != null;
  }

  /** The model of all beans files of the module's Spring facet file sets. */
  public SpringModel getCombinedModel(Module module) {
    List<XmlFile> files = new ArrayList<>();
    SpringFacet facet = module == null ? null : SpringFacet.getInstance(module);
    for (SpringFileSet set : facet == null ? List.<SpringFileSet>of() : facet.getFileSets()) {
      for (VirtualFile file : set.getVirtualFiles()) {
        PsiFile psiFile = PsiManager.getInstance(myProject).findFile(file);
        if (psiFile instanceof XmlFile && !files.contains(psiFile) && isSpringBeans((XmlFile)psiFile)) files.add((XmlFile)psiFile);
      }
    }
    return new SpringModel(myProject, module, files);
  }

  /** The module's combined model: no module here depends on another's Spring files. */
  public SpringModel getCombinedModelWithDeps(Module module) {
    return getCombinedModel(module);
  }

  /** The module's models: the XML model of its facet's beans files. */
  public List<SpringModel> getAllModels(Module module) {
    return List.of(new XmlSpringModel(myProject, module, getCombinedModel(module).getXmlFiles()));
  }

  /** The model of the one beans file. */
  public XmlSpringModel getLocalSpringModel(XmlFile file, Module module) {
    return new LocalXmlModel(myProject, module, file);
  }

  /** The models that hold the file: its module's combined model where that holds it, else the file's own. */
  public java.util.Set<SpringModel> getSpringModelsByFile(XmlFile file) {
    Module module = com.intellij.openapi.module.ModuleUtilCore.findModuleForPsiElement(file);
    SpringModel combined = getCombinedModel(module);
    return java.util.Set.of(combined.getXmlFiles().contains(file) ? combined : getLocalSpringModel(file, module));
  }

  /** The module's combined model and the local models of its beans files (no module here depends on another's Spring files). */
  public java.util.Set<SpringModel> getAllModelsWithDeps(Module module) {
    java.util.Set<SpringModel> result = new java.util.LinkedHashSet<>();
    SpringModel combined = getCombinedModel(module);
    result.add(combined);
    for (XmlFile file : combined.getXmlFiles()) result.add(getLocalSpringModel(file, module));
    return result;
  }
}
