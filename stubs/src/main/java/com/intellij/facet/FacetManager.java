// Stand-in for the host's facet manager of a module: the facets added to the module, kept in its user data.
package com.intellij.facet;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.util.Key;

import java.util.ArrayList;
import java.util.List;

public class FacetManager {
  private static final Key<FacetManager> KEY = Key.create("FacetManager");
  private final List<Facet> myFacets = new ArrayList<>();
  private Module myModule;

  public static synchronized FacetManager getInstance(Module module) {
    FacetManager manager = module.getUserData(KEY);
    if (manager == null) module.putUserData(KEY, manager = new FacetManager());
    manager.myModule = module;
    return manager;
  }

  /** Makes a facet of the type (with its default configuration) for the module, adds it and gives it. */
  @SuppressWarnings("unchecked")
  public <F extends Facet, C extends FacetConfiguration> F addFacet(FacetType<F, C> type, String name, Facet underlying) {
    F facet = type.createFacet(myModule, name, type.createDefaultConfiguration(), underlying);
    addFacet(facet);
    return facet;
  }

  public <F extends Facet> F getFacetByType(FacetTypeId<F> typeId) {
    for (Facet f : myFacets) {
      if (f.getTypeId() == typeId) return (F)f;
    }
    return null;
  }

  public <F extends Facet> java.util.Collection<F> getFacetsByType(FacetTypeId<F> typeId) {
    List<F> result = new ArrayList<>();
    for (Facet f : myFacets) {
      if (f.getTypeId() == typeId) result.add((F)f);
    }
    return result;
  }

  public void addFacet(Facet facet) {
    myFacets.add(facet);
  }

  public Facet[] getAllFacets() {
    return myFacets.toArray(new Facet[0]);
  }
}
