// Stand-in for the host's ScriptingFrameworkDescriptor: a framework's name and version.
package com.intellij.webcore;

public class ScriptingFrameworkDescriptor {
  private final String myName;
  private final String myVersion;

  public ScriptingFrameworkDescriptor(String name, String version) {
    myName = name;
    myVersion = version;
  }

  public String getName() {
    return myName;
  }

  public String getFrameworkName() {
    return myName;
  }

  public String getFrameworkVersion() {
    return myVersion;
  }

  public String getVersion() {
    return myVersion;
  }
}
