// Stand-in for the host's empty process listener to extend.
package com.intellij.execution.process;

public abstract class ProcessAdapter implements ProcessListener {
}
