// Stand-in for the host's build-process class path contribution.
package com.intellij.compiler.server;

import java.util.List;

public interface CompileServerPathProvider {
  List<String> getClassPath();
}
