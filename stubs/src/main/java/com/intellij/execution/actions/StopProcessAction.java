// Stand-in for the host's StopProcessAction: plain.
package com.intellij.execution.actions;

public class StopProcessAction {
}
