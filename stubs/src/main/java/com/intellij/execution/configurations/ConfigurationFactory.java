// Stand-in for the host's ConfigurationFactory: plain.
package com.intellij.execution.configurations;

public abstract class ConfigurationFactory {
}
