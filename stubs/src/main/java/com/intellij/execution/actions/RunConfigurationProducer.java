// Stand-in for the host's RunConfigurationProducer: plain.
package com.intellij.execution.actions;

public class RunConfigurationProducer<T> {
}
