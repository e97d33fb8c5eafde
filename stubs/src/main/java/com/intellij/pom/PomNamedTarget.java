// Stand-in for the host's named POM target: plain.
package com.intellij.pom;

public interface PomNamedTarget extends PomTarget {
  String getName();
}
