// Stand-in for the host's ConfigurationInfoProvider: plain.
package com.intellij.execution.configurations;

public interface ConfigurationInfoProvider {
}
