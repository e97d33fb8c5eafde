// Stand-in for the host's POM target (what a reference may point at): plain.
package com.intellij.pom;

public interface PomTarget {
}
