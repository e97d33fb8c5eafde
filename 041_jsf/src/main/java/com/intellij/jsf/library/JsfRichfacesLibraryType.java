/*
 * Downloadable library type whose versions come from a classpath descriptor and which is detected
 * by two class names.
 */
package com.intellij.jsf.library;

import com.intellij.framework.library.DownloadableLibraryTypeBase;

import icons.JsfIcons;

import java.net.URL;

public class JsfRichfacesLibraryType extends DownloadableLibraryTypeBase {

  public JsfRichfacesLibraryType() {
    // The leading slash makes the descriptor path absolute, so resolving it through
    // JsfLibraryType.class works here.
    super("Richfaces", "jsf-richfaces", "jsf/richfaces", JsfIcons.General, new URL[]{
      JsfLibraryType.class.getResource("/resources/versions/richfaces.xml")});
  }

  public String[] getDetectionClassNames() {
    return new String[]{"org.richfaces.application.Module", "org.richfaces.model.DataProvider"};
  }

}
