// Stand-in for the host's debugger manager: the JDWP parameters of a debuggee JVM for a transport and address.
package com.intellij.debugger.impl;

import com.intellij.debugger.settings.DebuggerSettings;
import com.intellij.execution.ExecutionException;
import com.intellij.execution.configurations.JavaParameters;

public class DebuggerManagerImpl {
  /** -Xdebug and -Xrunjdwp with the transport and address; the debuggee connects (server=n) where the debugger is in server mode. */
  public static void createDebugParameters(JavaParameters parameters, boolean debuggerInServerMode, int transport, String debugPort,
                                           boolean checkValidity) throws ExecutionException {
    if (checkValidity && (debugPort == null || debugPort.isEmpty())) throw new ExecutionException("No debug address");
    String transportName = transport == DebuggerSettings.SHMEM_TRANSPORT ? "dt_shmem" : "dt_socket";
    parameters.getVMParametersList().add("-Xdebug");
    parameters.getVMParametersList().add("-Xrunjdwp:transport=" + transportName + ",server=" + (debuggerInServerMode ? "n" : "y")
                                         + ",suspend=y,address=" + debugPort);
  }
}
