// Stand-in for the host's InspectionManager: plain.
package com.intellij.codeInspection;

public abstract class InspectionManager {
}
