// Stand-in for the host's QualifiedName: plain.
package com.intellij.psi.util;

public class QualifiedName {
}
