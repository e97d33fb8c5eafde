// Stand-in for the host's TextConsoleBuilderFactory: plain.
package com.intellij.execution.filters;

public class TextConsoleBuilderFactory {
}
