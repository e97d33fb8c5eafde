// Stand-in for the host's EnvironmentVariablesTextFieldWithBrowseButton: plain.
package com.intellij.execution.configuration;

public class EnvironmentVariablesTextFieldWithBrowseButton {
}
