// Stand-in for the host's ConfigurationContext: plain.
package com.intellij.execution.actions;

public class ConfigurationContext {
}
