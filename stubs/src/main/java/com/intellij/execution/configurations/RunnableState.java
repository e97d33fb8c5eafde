// Stand-in for the host's RunnableState: plain.
package com.intellij.execution.configurations;

public interface RunnableState extends RunProfileState {
}
