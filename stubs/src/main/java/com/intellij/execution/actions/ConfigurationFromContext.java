// Stand-in for the host's ConfigurationFromContext: plain.
package com.intellij.execution.actions;

public class ConfigurationFromContext {
}
