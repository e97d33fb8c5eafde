// Stand-in for the Spring plug-in's model lookup: an element's model is its module's combined model where that holds its beans file, else the model of its beans file alone, else its module's combined model; an injected element counts as its host's.
package com.intellij.spring.model.utils;

import com.intellij.lang.injection.InjectedLanguageManager;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleUtilCore;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiLanguageInjectionHost;
import com.intellij.psi.xml.XmlFile;
import com.intellij.spring.CommonSpringModel;
import com.intellij.spring.SpringManager;
import com.intellij.spring.contexts.model.SpringModel;

public class SpringModelUtils {
  /** The file elements of the model's beans files. */
  public static java.util.Set<com.intellij.util.xml.DomFileElement<com.intellij.spring.model.xml.beans.Beans>> getLocalModelsRoots(com.intellij.spring.contexts.model.XmlSpringModel model) {
    java.util.Set<com.intellij.util.xml.DomFileElement<com.intellij.spring.model.xml.beans.Beans>> result = new java.util.LinkedHashSet<>();
    for (XmlFile file : model.getXmlFiles()) {
      com.intellij.util.xml.DomFileElement<com.intellij.spring.model.xml.beans.Beans> element =
        com.intellij.util.xml.DomManager.getDomManager(file.getProject()).getFileElement(file, com.intellij.spring.model.xml.beans.Beans.class);
      if (element != null) result.add(element);
    }
    return result;
  }

  public static CommonSpringModel getSpringModel(PsiElement element) {
    PsiLanguageInjectionHost host = InjectedLanguageManager.getInstance(element.getProject()).getInjectionHost(element);
    PsiFile file = (host != null ? host : element).getContainingFile();
    if (file == null) return new SpringModel(element.getProject(), null, java.util.List.of());
    file = file.getOriginalFile();
    Module module = ModuleUtilCore.findModuleForPsiElement(file);
    SpringManager manager = SpringManager.getInstance(file.getProject());
    SpringModel combined = manager.getCombinedModel(module);
    if (file instanceof XmlFile && manager.isSpringBeans((XmlFile)file) && !combined.getXmlFiles().contains(file)) {
      return manager.getLocalSpringModel((XmlFile)file, module);
    }
    return combined;
  }

  /** The combined model of the element's module. */
  public static CommonSpringModel getModuleCombinedSpringModel(PsiElement element) {
    PsiFile file = element.getContainingFile();
    Module module = ModuleUtilCore.findModuleForPsiElement(file != null ? file.getOriginalFile() : element);
    return SpringManager.getInstance(element.getProject()).getCombinedModel(module);
  }
}
