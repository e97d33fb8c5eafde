// Stand-in for the host's KillableColoredProcessHandler: plain.
package com.intellij.execution.process;

public class KillableColoredProcessHandler {
}
