// Stand-in for the host's ProcessTerminatedListener: plain.
package com.intellij.execution.process;

public class ProcessTerminatedListener {
}
