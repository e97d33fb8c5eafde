// Stand-in for the host build system's set of changed files: the build's caller supplies them.
package org.jetbrains.jps.builders;

import java.io.IOException;

public interface DirtyFilesHolder<R extends BuildRootDescriptor, T extends BuildTarget<R>> {
  void processDirtyFiles(FileProcessor<R, T> processor) throws IOException;
}
