package com.intellij.javaee.ejb.facet;

import com.intellij.facet.Facet;
import com.intellij.facet.FacetConfiguration;
import com.intellij.facet.FacetType;
import com.intellij.facet.FacetTypeId;
import com.intellij.javaee.facet.JavaeeFacet;
import com.intellij.javaee.model.xml.ejb.EjbJar;
import com.intellij.javaee.oss.descriptor.JavaeeDescriptorsManager;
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

  /** A facet of the registered EJB facet type, whose model is its module's ejb-jar.xml. */
  public EjbFacet(FacetType type, Module module, String name, FacetConfiguration configuration) {
    super(type, module, name, configuration, null);
    myMergedRoot = null;
  }

  public EjbJar getMergedRoot() {
    return getXmlRoot();
  }

  public FacetTypeId<EjbFacet> getTypeId() {
    return ID;
  }

  /** The root given to the facet, else that of the module's own ejb-jar.xml as the DOM reads it; null where it has none. */
  public EjbJar getXmlRoot() {
    if (myMergedRoot != null) return myMergedRoot;
    JavaeeDescriptorsManager descriptors = new JavaeeDescriptorsManager();
    descriptors.addItem(EjbJar.class, "ejb-jar.xml");
    return descriptors.getRootElement(EjbJar.class, this);
  }
}
