// Stand-in for the host's handler of a process whose output may carry colour codes: an OS process handler whose output goes through textAvailable (no colour decoding).
package com.intellij.execution.process;

public class ColoredProcessHandler extends OSProcessHandler {
  public ColoredProcessHandler(Process process, String commandLine) {
    super(process, commandLine);
  }

  /** Output passes through textAvailable, which tells the listeners. */
  @Override
  public void notifyTextAvailable(String text, com.intellij.openapi.util.Key outputType) {
    textAvailable(text, outputType);
  }

  protected void textAvailable(String text, com.intellij.openapi.util.Key attributes) {
    super.notifyTextAvailable(text, attributes);
  }
}
