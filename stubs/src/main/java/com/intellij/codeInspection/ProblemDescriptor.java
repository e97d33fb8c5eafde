// Stand-in for the host's ProblemDescriptor: plain.
package com.intellij.codeInspection;

public interface ProblemDescriptor {
}
