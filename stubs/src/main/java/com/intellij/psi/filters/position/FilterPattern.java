// Stand-in for the host's FilterPattern: plain.
package com.intellij.psi.filters.position;

public class FilterPattern {
}
