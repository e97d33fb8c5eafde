// Stand-in for the host's ModificationTracker: plain.
package com.intellij.openapi.util;

public interface ModificationTracker {
}
