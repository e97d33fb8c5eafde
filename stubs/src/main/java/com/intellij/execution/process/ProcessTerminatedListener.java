// Stand-in for the host's ProcessTerminatedListener: the host prints the exit code into the console; nothing here.
package com.intellij.execution.process;

public class ProcessTerminatedListener {
  public static void attach(ProcessHandler processHandler) {
  }
}
