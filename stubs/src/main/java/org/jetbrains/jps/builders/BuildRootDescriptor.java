// Stand-in for the host build system's build root: a root directory.
package org.jetbrains.jps.builders;

import java.io.File;

public abstract class BuildRootDescriptor {
  public abstract File getRootFile();
}
