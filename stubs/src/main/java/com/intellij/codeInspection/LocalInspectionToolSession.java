// Stand-in for the host's LocalInspectionToolSession: plain.
package com.intellij.codeInspection;

public class LocalInspectionToolSession {
}
