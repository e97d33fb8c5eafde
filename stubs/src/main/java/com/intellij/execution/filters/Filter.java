// Stand-in for the host's Filter: plain.
package com.intellij.execution.filters;

public interface Filter {
}
