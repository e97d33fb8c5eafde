/*
 * Lists the two JSF implementations known here, each pairing a display name with the fully
 * qualified name of a class whose presence marks that implementation; toString returns the display
 * name.
 */
package com.intellij.jsf.facet;

import org.jetbrains.annotations.NonNls;

public enum JSF_RI {
  @NonNls MOJARRA("Mojarra", "com.sun.faces.application.ApplicationImpl"),
  @NonNls APACHE("Apache MyFaces", "org.apache.myfaces.webapp.MyFacesServlet");

  private final String myName;
  private String myFacetDetectionClass;

  JSF_RI(String name, String facetDetectionClass) {
    myName = name;
    myFacetDetectionClass = facetDetectionClass;
  }

  public String getName() {
    return myName;
  }

  public String getFacetDetectionClass() {
    return myFacetDetectionClass;
  }

  public String toString() {
    return myName;
  }
}
