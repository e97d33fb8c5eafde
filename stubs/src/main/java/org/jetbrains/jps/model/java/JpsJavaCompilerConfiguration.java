// Stand-in for the host build system's project compiler configuration: the chosen Java compiler id.
package org.jetbrains.jps.model.java;

public class JpsJavaCompilerConfiguration {
  private String myJavaCompilerId = "Javac";

  public String getJavaCompilerId() {
    return myJavaCompilerId;
  }

  public void setJavaCompilerId(String compilerId) {
    myJavaCompilerId = compilerId;
  }
}
