// Stand-in for the host build system's compile context: the project descriptor, the scope and the message sink; the build's caller supplies them.
package org.jetbrains.jps.incremental;

import org.jetbrains.jps.cmdline.ProjectDescriptor;
import org.jetbrains.jps.incremental.messages.BuildMessage;

public interface CompileContext {
  ProjectDescriptor getProjectDescriptor();

  CompileScope getScope();

  void processMessage(BuildMessage message);
}
