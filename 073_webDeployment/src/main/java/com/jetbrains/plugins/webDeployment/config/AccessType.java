package com.jetbrains.plugins.webDeployment.config;

import com.jetbrains.plugins.webDeployment.WDBundle;
import icons.WebDeploymentIcons;

import javax.swing.Icon;

/**
 * How files reach a deployment server: over a protocol (FTP, FTPS, SFTP), by copying into a local or
 * mounted folder, or not at all (the project is served in place).
 */
public enum AccessType {
  FTP("ftp", 21, "ftp"),
  FTPS("ftps", FileTransferConfig.FTPS_EXPLICIT_PORT, "ftps"),
  SFTP("sftp", 22, "sftp"),
  MOUNT(null, 0, "mount"),
  LOCAL(null, 0, "local");

  private final String myScheme;
  private final int myDefaultPort;
  private final String myKey;

  AccessType(String scheme, int defaultPort, String key) {
    myScheme = scheme;
    myDefaultPort = defaultPort;
    myKey = key;
  }

  public boolean isProtocolBased() {
    return myScheme != null;
  }

  public String getScheme() {
    return myScheme;
  }

  public int getDefaultPort() {
    return myDefaultPort;
  }

  public String getDefaultRootFolder() {
    return "/";
  }

  public String getTitle() {
    return WDBundle.message("accessType." + myKey + ".title");
  }

  public String getDescription() {
    return WDBundle.message("accessType." + myKey + ".description");
  }

  public Icon getIcon() {
    switch (this) {
      case FTP: return WebDeploymentIcons.Ftp;
      case FTPS: return WebDeploymentIcons.Ftps;
      case SFTP: return WebDeploymentIcons.Sftp;
      case MOUNT: return WebDeploymentIcons.Mounted;
      default: return WebDeploymentIcons.Local;
    }
  }
}
