/*
 * Downloadable JSF library type whose versions are read from a classpath descriptor resource.
 */
package com.intellij.jsf.library;

import com.intellij.framework.library.DownloadableLibraryTypeBase;

import icons.JsfIcons;

import java.net.URL;

public class JsfLibraryType extends DownloadableLibraryTypeBase {

  public JsfLibraryType() {
    super("JSF", "jsf", "jsf", JsfIcons.General, new URL[]{
      JsfLibraryType.class.getResource("/resources/versions/jsf_mojarra.xml")});
  }

  public String[] getDetectionClassNames() {
    // Lists two class names from different packages, where the other library types in this package
    // list one or two of their own.
    return new String[]{"com.sun.faces.application.ApplicationImpl", "org.apache.myfaces.webapp.MyFacesServlet"};
  }
}
