// Stand-in for the host's Firefox settings page: the chooser of a profiles.ini file.
package com.intellij.ide.browsers.firefox;

import com.intellij.openapi.fileChooser.FileChooserDescriptor;

public class FirefoxSettingsConfigurable {
  public static FileChooserDescriptor createProfilesIniChooserDescriptor() {
    return new FileChooserDescriptor(true, false, false, false, false, false);
  }
}
