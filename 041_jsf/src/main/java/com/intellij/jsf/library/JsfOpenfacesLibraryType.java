/*
 * Downloadable library type whose versions come from a classpath descriptor and which is detected
 * by one class name.
 */
package com.intellij.jsf.library;

import com.intellij.framework.library.DownloadableLibraryTypeBase;

import icons.JsfIcons;

import java.net.URL;

public class JsfOpenfacesLibraryType extends DownloadableLibraryTypeBase {

  public JsfOpenfacesLibraryType() {
    // The absolute resource path means loading through JsfLibraryType.class finds the same file as
    // this class would.
    super("Openfaces", "jsf-openfaces", "jsf/openfaces", JsfIcons.General, new URL[]{
      JsfLibraryType.class.getResource("/resources/versions/openfaces.xml")});
  }

  public String[] getDetectionClassNames() {
    return new String[]{"org.openfaces.application.ApplicationWrapper"};
  }
}
