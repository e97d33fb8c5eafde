// Stand-in for the host's description of a safe delete's search outside code: plain.
package com.intellij.refactoring.safeDelete;

public class NonCodeUsageSearchInfo {
}
