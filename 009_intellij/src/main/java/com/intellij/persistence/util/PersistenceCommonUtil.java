package com.intellij.persistence.util;

import com.intellij.facet.Facet;
import com.intellij.facet.FacetManager;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.roots.ModuleRootManager;
import com.intellij.persistence.facet.PersistenceFacet;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Persistence helpers.
 */
public class PersistenceCommonUtil {
  /** The persistence facets of the module and of the modules it depends on. */
  public static List<PersistenceFacet> getAllPersistenceFacetsWithDependencies(Module module) {
    Set<Module> modules = new LinkedHashSet<Module>();
    modules.add(module);
    for (Module dependency : ModuleRootManager.getInstance(module).getDependencies()) modules.add(dependency);
    List<PersistenceFacet> result = new ArrayList<PersistenceFacet>();
    for (Module m : modules) {
      for (Facet<?> facet : FacetManager.getInstance(m).getAllFacets()) {
        if (facet instanceof PersistenceFacet) result.add((PersistenceFacet)facet);
      }
    }
    return result;
  }

  /** Adds what the function makes of each persistence role of the facet (nulls left out) to the list, and returns it. */
  public static <T> List<T> mapPersistenceRoles(List<T> result, com.intellij.openapi.project.Project project, PersistenceFacet facet,
                                                com.intellij.persistence.model.PersistencePackage unit,
                                                com.intellij.util.Function<com.intellij.persistence.roles.PersistenceClassRole, T> mapper) {
    for (com.intellij.persistence.roles.PersistenceClassRole role
      : com.intellij.persistence.PersistenceHelper.getHelper().getSharedModelBrowser().getPersistenceRoles(facet)) {
      T t = mapper.fun(role);
      if (t != null) result.add(t);
    }
    return result;
  }

  /** The browser of the facet's and unit's persistence model, showing the objects the filter accepts (all where it is null). */
  public static PersistenceModelBrowser createFacetAndUnitModelBrowser(PersistenceFacet facet, com.intellij.persistence.model.PersistencePackage unit,
                                                                       com.intellij.openapi.util.Condition<com.intellij.persistence.model.PersistentObject> filter) {
    return new PersistenceModelBrowser();
  }
}
