// Stand-in for the Spring plug-in's context model: the beans of some beans files (top-level bean elements, the DOM beans that namespace extensions add, the children of bean containers, what package scans among them find), and for a module its implicit beans and the beans its package-scan discoverers find.
package com.intellij.spring.contexts.model;

import com.intellij.idea.PluginDescriptors;
import com.intellij.idea.Registration;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiClass;
import com.intellij.psi.impl.light.LightJavaFile;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.psi.util.InheritanceUtil;
import com.intellij.psi.xml.XmlFile;
import com.intellij.spring.CommonSpringModel;
import com.intellij.spring.model.SpringImplicitBeansProviderBase;
import com.intellij.spring.model.jam.stereotype.SpringPackageScanDiscoverer;
import com.intellij.spring.model.xml.CommonSpringBean;
import com.intellij.spring.model.xml.DomSpringBean;
import com.intellij.spring.model.xml.DomSpringBeanContainer;
import com.intellij.spring.model.xml.beans.Beans;
import com.intellij.spring.model.xml.beans.SpringBaseBeanPointer;
import com.intellij.spring.model.xml.beans.SpringBeanPointer;
import com.intellij.spring.model.xml.context.SpringBeansPackagesScan;
import com.intellij.util.xml.DomElement;
import com.intellij.util.xml.DomFileElement;
import com.intellij.util.xml.DomManager;
import com.intellij.util.xml.DomUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class SpringModel implements CommonSpringModel {
  private final Project myProject;
  private final Module myModule;
  private final List<XmlFile> myFiles;

  public SpringModel(Project project, Module module, List<XmlFile> files) {
    myProject = project;
    myModule = module;
    myFiles = files;
  }

  public Project getProject() {
    return myProject;
  }

  public Module getModule() {
    return myModule;
  }

  public List<XmlFile> getXmlFiles() {
    return myFiles;
  }

  /** The Beans roots of the model's files. */
  public List<Beans> getRoots() {
    List<Beans> result = new ArrayList<>();
    for (XmlFile file : myFiles) {
      DomFileElement<Beans> element = DomManager.getDomManager(myProject).getFileElement(file, Beans.class);
      if (element != null) result.add(element.getRootElement());
    }
    return result;
  }

  /**
   * The beans are worked out again on every call, with nothing cached. So each lookup below walks
   * all roots, extensions and module classes again, whereas the plug-in's models cache their
   * beans.
   */
  @Override
  public Collection<SpringBaseBeanPointer> getAllCommonBeans() {
    List<CommonSpringBean> beans = new ArrayList<>();
    for (Beans root : getRoots()) {
      for (DomElement child : DomUtil.getDefinedChildren(root, true, false)) {
        if (child instanceof DomSpringBean) beans.add((DomSpringBean)child);
        if (child instanceof DomSpringBeanContainer) beans.addAll(((DomSpringBeanContainer)child).getChildren());
        if (child instanceof SpringBeansPackagesScan && myModule != null) beans.addAll(((SpringBeansPackagesScan)child).getScannedElements(myModule));
      }
    }
    if (myModule != null) {
      for (Registration r : PluginDescriptors.of("com.intellij.spring.implicitBeansProvider")) {
        if (r.instance() instanceof SpringImplicitBeansProviderBase) beans.addAll(((SpringImplicitBeansProviderBase)r.instance()).getCustomComponents(this, myModule));
      }
      for (Registration r : PluginDescriptors.of("com.intellij.spring.packageScanDiscoverer")) {
        if (!(r.instance() instanceof SpringPackageScanDiscoverer)) continue;
        for (PsiClass psiClass : LightJavaFile.classesIn(GlobalSearchScope.moduleScope(myModule))) {
          SpringBeansPackagesScan scan = ((SpringPackageScanDiscoverer)r.instance()).getSpringComponentScan(psiClass);
          if (scan != null) beans.addAll(scan.getScannedElements(myModule));
        }
      }
    }
    List<SpringBaseBeanPointer> result = new ArrayList<>();
    for (CommonSpringBean bean : beans) result.add(new SpringBaseBeanPointer(bean));
    return result;
  }

  @Override
  public SpringBeanPointer findBeanByName(String name) {
    for (SpringBaseBeanPointer pointer : getAllCommonBeans()) {
      if (name.equals(pointer.getName()) || Arrays.asList(pointer.getAliases()).contains(name)) return pointer;
    }
    return null;
  }

  /** The beans whose class is the named class or inherits it. */
  public List<SpringBaseBeanPointer> findBeansByPsiClassWithInheritance(String className) {
    List<SpringBaseBeanPointer> result = new ArrayList<>();
    for (SpringBaseBeanPointer pointer : getAllCommonBeans()) {
      if (InheritanceUtil.isInheritor(pointer.getBeanClass(), className)) result.add(pointer);
    }
    return result;
  }

  @Override
  public List<SpringBaseBeanPointer> findBeansByEffectivePsiClassWithInheritance(PsiClass psiClass) {
    List<SpringBaseBeanPointer> result = new ArrayList<>();
    for (SpringBaseBeanPointer pointer : getAllCommonBeans()) {
      if (InheritanceUtil.isInheritor(pointer.getBeanClass(), psiClass.getQualifiedName())) result.add(pointer);
    }
    return result;
  }
}
