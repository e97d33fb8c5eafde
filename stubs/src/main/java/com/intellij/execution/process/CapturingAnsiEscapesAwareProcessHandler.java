// Stand-in for the host's capturing handler that reads terminal colour codes: plain, the text is captured as it comes.
package com.intellij.execution.process;

public class CapturingAnsiEscapesAwareProcessHandler extends CapturingProcessHandler {
  public CapturingAnsiEscapesAwareProcessHandler(Process process) {
    super(process);
  }
}
