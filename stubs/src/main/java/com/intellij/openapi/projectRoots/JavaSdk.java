// Stand-in for the host's Java SDK type: a JDK made from a name and a home path.
package com.intellij.openapi.projectRoots;

public class JavaSdk {
  private static final JavaSdk INSTANCE = new JavaSdk();

  public static JavaSdk getInstance() {
    return INSTANCE;
  }

  public Sdk createJdk(String name, String home, boolean isJre) {
    return new Sdk() {
      public String getName() {
        return name;
      }

      public String getHomePath() {
        return home;
      }
    };
  }
}
