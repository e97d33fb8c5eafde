// Stand-in for the host's Firefox settings: the profiles.ini path and the profile name.
package com.intellij.ide.browsers.firefox;

import com.intellij.ide.browsers.BrowserSpecificSettings;

public class FirefoxSettings extends BrowserSpecificSettings {
  private String myProfilesIniPath;
  private String myProfile;

  public FirefoxSettings() {
  }

  public FirefoxSettings(String profilesIniPath, String profile) {
    myProfilesIniPath = profilesIniPath;
    myProfile = profile;
  }

  public String getProfilesIniPath() {
    return myProfilesIniPath;
  }

  public void setProfilesIniPath(String profilesIniPath) {
    myProfilesIniPath = profilesIniPath;
  }

  public String getProfile() {
    return myProfile;
  }
}
