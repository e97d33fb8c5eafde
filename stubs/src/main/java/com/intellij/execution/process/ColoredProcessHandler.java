// Stand-in for the host's handler of a process whose output may carry colour codes: an OS process handler (no colour decoding).
package com.intellij.execution.process;

public class ColoredProcessHandler extends OSProcessHandler {
  public ColoredProcessHandler(Process process, String commandLine) {
    super(process, commandLine);
  }
}
