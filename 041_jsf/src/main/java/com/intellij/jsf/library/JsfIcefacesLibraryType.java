/*
 * Downloadable library type whose versions come from a classpath descriptor resource.
 */
package com.intellij.jsf.library;

import com.intellij.framework.library.DownloadableLibraryTypeBase;

import icons.JsfIcons;

import java.net.URL;

public class JsfIcefacesLibraryType extends DownloadableLibraryTypeBase {

  public JsfIcefacesLibraryType() {
    // The leading slash makes the path absolute, so resolving it through JsfLibraryType.class
    // still finds the file.
    super("Icefaces", "jsf-icefaces", "jsf/icefaces", JsfIcons.General, new URL[]{
      JsfLibraryType.class.getResource("/resources/versions/icefaces.xml")});
  }

  public String[] getDetectionClassNames() {
    return new String[]{"org.icefaces.application.ProductInfo"};
  }

}
