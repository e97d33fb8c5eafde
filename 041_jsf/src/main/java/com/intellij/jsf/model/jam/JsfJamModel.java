/*
 * Answers annotation queries for one module: both getters ask the project's JamService for classes
 * annotated with FACES_COMPONENT or FACES_CONVERTER, read through the matching META, within the
 * scope that getScope picks.
 */
package com.intellij.jsf.model.jam;

import com.intellij.jam.JamService;
import com.intellij.openapi.module.Module;
import com.intellij.psi.search.GlobalSearchScope;

import java.util.List;

import org.jetbrains.annotations.NonNls;

/**
 * The JSF elements a module declares by annotations: @FacesComponent components and @FacesConverter converters, in the
 * module's sources, or also in its dependencies and libraries.
 */
public class JsfJamModel {
  @NonNls public static final String FACES_COMPONENT = "javax.faces.component.FacesComponent";
  @NonNls public static final String FACES_CONVERTER = "javax.faces.convert.FacesConverter";

  private final Module myModule;

  private JsfJamModel(Module module) {
    myModule = module;
  }

  /**
   * Nothing is cached; each call returns a new wrapper that holds only the module.
   */
  public static JsfJamModel getModel(Module module) {
    return new JsfJamModel(module);
  }

  public List<JsfJamComponent> getComponents(boolean includeLibraries) {
    return JamService.getJamService(myModule.getProject()).getJamClassElements(JsfJamComponent.META, FACES_COMPONENT, getScope(includeLibraries));
  }

  public List<JsfJamConverter> getConverters(boolean includeLibraries) {
    return JamService.getJamService(myModule.getProject()).getJamClassElements(JsfJamConverter.META, FACES_CONVERTER, getScope(includeLibraries));
  }

  private GlobalSearchScope getScope(boolean includeLibraries) {
    // With true, the search covers the module plus its dependencies and libraries; with false, it
    // covers the module's own scope only.
    return includeLibraries ? GlobalSearchScope.moduleWithDependenciesAndLibrariesScope(myModule) : GlobalSearchScope.moduleScope(myModule);
  }
}
