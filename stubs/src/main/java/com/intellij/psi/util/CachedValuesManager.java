// Stand-in for the host's CachedValuesManager: plain.
package com.intellij.psi.util;

public abstract class CachedValuesManager {
}
