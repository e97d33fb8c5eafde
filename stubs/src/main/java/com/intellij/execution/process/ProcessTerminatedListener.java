// Stand-in for the host's ProcessTerminatedListener: the host prints the exit code into the console; nothing here.
package com.intellij.execution.process;

public class ProcessTerminatedListener {
  public static void attach(ProcessHandler processHandler) {
  }

  /** Tells the handler's listeners (its console) the message, $EXIT_CODE$ filled in, when the process has ended. */
  public static void attach(ProcessHandler processHandler, com.intellij.openapi.project.Project project, String message) {
    processHandler.addProcessListener(new ProcessAdapter() {
      @Override
      public void processTerminated(ProcessEvent event) {
        processHandler.notifyTextAvailable(message.replace("$EXIT_CODE$", String.valueOf(event.getExitCode())), ProcessOutputTypes.SYSTEM);
      }
    });
  }
}
