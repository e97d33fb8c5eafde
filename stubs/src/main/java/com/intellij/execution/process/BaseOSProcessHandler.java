// Stand-in for the host's BaseOSProcessHandler: the base of the handlers of operating-system processes.
package com.intellij.execution.process;

public abstract class BaseOSProcessHandler extends ProcessHandler {
}
