// Stand-in for the Java EE plug-in's enterprise application facet: its type id; no application.xml is read, so it has no root.
package com.intellij.javaee.application.facet;

import com.intellij.facet.FacetTypeId;
import com.intellij.javaee.facet.JavaeeFacet;
import com.intellij.javaee.model.xml.application.JavaeeApplication;

public interface JavaeeApplicationFacet extends JavaeeFacet {
  FacetTypeId<JavaeeApplicationFacet> ID = new FacetTypeId<JavaeeApplicationFacet>("javaeeApplication");

  default JavaeeApplication getRoot() {
    return null;
  }
}
