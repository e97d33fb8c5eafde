// Stand-in for the host build process's runner: parallel build is off.
package org.jetbrains.jps.cmdline;

public class BuildRunner {
  public static boolean PARALLEL_BUILD_ENABLED = false;
}
