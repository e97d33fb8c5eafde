// Stand-in for the host's JBRunnerTabs: plain.
package com.intellij.execution.ui.layout.impl;

public class JBRunnerTabs {
}
