/*
 * Downloadable library type whose versions come from a classpath descriptor and which is detected
 * by one class name.
 */
package com.intellij.jsf.library;

import com.intellij.framework.library.DownloadableLibraryTypeBase;

import icons.JsfIcons;

import java.net.URL;

public class JsfPrimefacesLibraryType extends DownloadableLibraryTypeBase {

  public JsfPrimefacesLibraryType() {
    // The descriptor is resolved through JsfLibraryType.class, and the leading slash makes that
    // path absolute.
    super("Primefaces", "jsf-primefaces", "jsf/primefaces", JsfIcons.General, new URL[]{
      JsfLibraryType.class.getResource("/resources/versions/primefaces.xml")});
  }

  public String[] getDetectionClassNames() {
    return new String[]{"org.primefaces.application.PrimeResource"};
  }



}
