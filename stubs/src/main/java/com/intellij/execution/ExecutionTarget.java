// Stand-in for the host's ExecutionTarget: plain.
package com.intellij.execution;

public class ExecutionTarget {
}
