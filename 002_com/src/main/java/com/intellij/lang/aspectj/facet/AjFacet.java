/*
 * Defines the AspectJ facet a module can carry, holding an AjFacetConfiguration. It also offers a
 * lookup that finds a module's facet of this type through the module's FacetManager.
 */
package com.intellij.lang.aspectj.facet;

import com.intellij.facet.Facet;
import com.intellij.facet.FacetManager;
import com.intellij.facet.FacetType;
import com.intellij.openapi.module.Module;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * AspectJ facet of a module.
 */
public class AjFacet extends Facet<AjFacetConfiguration> {
  public AjFacet(@NotNull FacetType facetType, @NotNull Module module, String name, @NotNull AjFacetConfiguration configuration,
                 @Nullable Facet underlyingFacet) {
    super(facetType, module, name, configuration, underlyingFacet);
  }

  @Nullable
  public static AjFacet getInstance(@NotNull Module module) {
    // Looks the facet up by AjFacetType's ID; null when the module has none.
    return FacetManager.getInstance(module).getFacetByType(AjFacetType.FACET_TYPE_ID);
  }
}
