// Stand-in for the Spring plug-in's implicit beans provider (extension com.intellij.spring.implicitBeansProvider): the beans a module has without declaring them, where the provider accepts the model.
package com.intellij.spring.model;

import com.intellij.openapi.module.Module;
import com.intellij.psi.JavaPsiFacade;
import com.intellij.psi.PsiClass;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.spring.CommonSpringModel;
import com.intellij.spring.model.jam.stereotype.CustomSpringComponent;

import java.util.Collection;
import java.util.Collections;

public abstract class SpringImplicitBeansProviderBase {
  protected abstract boolean accepts(CommonSpringModel springModel, Module module);

  protected abstract Collection<CustomSpringComponent> getImplicitBeans(CommonSpringModel model, Module module);

  public Collection<CustomSpringComponent> getCustomComponents(CommonSpringModel model, Module module) {
    return accepts(model, module) ? getImplicitBeans(model, module) : Collections.emptyList();
  }

  /** The class of the name where the module (with its libraries) has it; null else. */
  protected PsiClass findClass(Module module, String className) {
    return JavaPsiFacade.getInstance(module.getProject()).findClass(className, GlobalSearchScope.moduleWithDependenciesAndLibrariesScope(module));
  }

  /** Adds a bean of the name for the class, where the module (with its libraries) has the class. */
  protected void addImplicitBean(Collection<CustomSpringComponent> beans, Module module, String className, String beanName) {
    PsiClass aClass = findClass(module, className);
    if (aClass != null) beans.add(new CustomSpringComponent(beanName, aClass));
  }
}
