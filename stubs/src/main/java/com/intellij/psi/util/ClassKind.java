// Stand-in for the host's kinds of classes a class can be created as: the constants called.
package com.intellij.psi.util;

public enum ClassKind {
  CLASS, INTERFACE
}
