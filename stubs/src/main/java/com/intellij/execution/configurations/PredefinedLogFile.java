// Stand-in for the host's PredefinedLogFile: plain.
package com.intellij.execution.configurations;

public class PredefinedLogFile {
}
