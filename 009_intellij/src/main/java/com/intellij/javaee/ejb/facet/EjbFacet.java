package com.intellij.javaee.ejb.facet;

import com.intellij.facet.Facet;
import com.intellij.facet.FacetConfiguration;
import com.intellij.facet.FacetTypeId;
import com.intellij.javaee.facet.JavaeeFacet;
import com.intellij.javaee.model.xml.ejb.EjbJar;
import com.intellij.openapi.module.Module;

/**
 * The EJB facet of a module, with the merged model of its descriptors.
 */
public class EjbFacet extends Facet<FacetConfiguration> implements JavaeeFacet {
  public static final FacetTypeId<EjbFacet> ID = new FacetTypeId<EjbFacet>("ejb");
  private final EjbJar myMergedRoot;

  public EjbFacet(Module module, String name, EjbJar mergedRoot) {
    super(null, module, name, null, null);
    myMergedRoot = mergedRoot;
  }

  public EjbJar getMergedRoot() {
    return myMergedRoot;
  }

  public FacetTypeId<EjbFacet> getTypeId() {
    return ID;
  }

  /** The root of the module's own ejb-jar.xml. */
  public EjbJar getXmlRoot() {
    return myMergedRoot;
  }
}
