// Stand-in for the host's BaseOSProcessHandler: plain.
package com.intellij.execution.process;

public class BaseOSProcessHandler {
}
