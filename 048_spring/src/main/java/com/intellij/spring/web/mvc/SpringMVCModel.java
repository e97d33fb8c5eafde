package com.intellij.spring.web.mvc;

import com.intellij.javaee.web.facet.WebFacet;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleUtilCore;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiElement;
import com.intellij.spring.SpringManager;
import com.intellij.spring.contexts.model.SpringModel;
import com.intellij.spring.model.xml.beans.SpringBaseBeanPointer;
import com.intellij.spring.model.xml.beans.SpringBean;
import com.intellij.spring.model.xml.beans.SpringBeanPointer;
import com.intellij.spring.web.mvc.views.UrlBasedViewResolverFactory;
import com.intellij.spring.web.mvc.views.ViewResolver;

import java.util.ArrayList;
import java.util.List;

/**
 * The Spring MVC side of a web module: its web facet and the combined Spring model of the module, with the view resolvers and
 * controllers among its beans.
 */
public class SpringMVCModel {
  private final WebFacet myWebFacet;
  private final SpringModel myModel;

  private SpringMVCModel(WebFacet webFacet, SpringModel model) {
    myWebFacet = webFacet;
    myModel = model;
  }

  /** The model of the element's module; null outside a module with a web facet. */
  public static SpringMVCModel getModel(PsiElement element) {
    Module module = ModuleUtilCore.findModuleForPsiElement(element);
    if (module == null || WebFacet.getInstances(module).isEmpty()) return null;
    return new SpringMVCModel(WebFacet.getInstances(module).iterator().next(), SpringManager.getInstance(module.getProject()).getCombinedModel(module));
  }

  public WebFacet getWebFacet() {
    return myWebFacet;
  }

  /** The resolvers of the model's view resolver beans. */
  public List<ViewResolver> getViewResolvers() {
    List<ViewResolver> result = new ArrayList<>();
    for (SpringBaseBeanPointer pointer : myModel.getAllCommonBeans()) {
      if (pointer.getSpringBean() instanceof SpringBean) result.addAll(UrlBasedViewResolverFactory.createResolvers((SpringBean)pointer.getSpringBean(), myModel));
    }
    return result;
  }

  /** The beans whose class is a controller. */
  public List<SpringBeanPointer> getControllers() {
    List<SpringBeanPointer> result = new ArrayList<>();
    for (SpringBaseBeanPointer pointer : myModel.getAllCommonBeans()) {
      PsiClass beanClass = pointer.getBeanClass();
      if (beanClass != null && SpringControllerClassInfo.getInfo(beanClass).isController()) result.add(pointer);
    }
    return result;
  }
}
