// Stand-in for the host's ProjectScope: plain.
package com.intellij.psi.search;

public class ProjectScope {
}
