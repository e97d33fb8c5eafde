// Stand-in for the host build system's per-file callback.
package org.jetbrains.jps.builders;

import java.io.File;
import java.io.IOException;

public interface FileProcessor<R extends BuildRootDescriptor, T extends BuildTarget<R>> {
  boolean apply(T target, File file, R root) throws IOException;
}
