// Stand-in for the host's ConfigurationPerRunnerSettings: plain.
package com.intellij.execution.configurations;

public class ConfigurationPerRunnerSettings {
}
