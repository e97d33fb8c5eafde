package com.intellij.javaee.weblogic.beaInstallation;

import java.io.File;
import java.util.Objects;

/**
 * A WebLogic Server release of a BEA home: its version, installation folder (WL_HOME) and the Java home it runs on.
 */
public class BeaVersion {
  public static final BeaVersion[] EMPTY_ARRAY = new BeaVersion[0];

  private final String myName;
  private final String myInstallDir;
  private final String myJavaHome;

  public BeaVersion(String name, String installDir, String javaHome) {
    myName = name;
    myInstallDir = installDir;
    myJavaHome = javaHome;
  }

  public String getName() {
    return myName;
  }

  public String getJavaHome() {
    return myJavaHome;
  }

  /** The server's libraries: server/lib of the installation folder. */
  public File getLibDir() {
    return new File(myInstallDir, "server/lib");
  }

  public boolean equals(Object o) {
    return o instanceof BeaVersion && Objects.equals(myName, ((BeaVersion)o).myName) && Objects.equals(myInstallDir, ((BeaVersion)o).myInstallDir);
  }

  public int hashCode() {
    return Objects.hash(myName, myInstallDir);
  }

  /** Shown in the version choice. */
  public String toString() {
    return myName;
  }
}
