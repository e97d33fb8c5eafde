// Stand-in for the host's built-in web server options: its default port.
package org.jetbrains.builtInWebServer;

public class BuiltInServerOptions {
  private static final BuiltInServerOptions ourInstance = new BuiltInServerOptions();

  public static BuiltInServerOptions getInstance() {
    return ourInstance;
  }

  public int getEffectiveBuiltInServerPort() {
    return 63342;
  }
}
