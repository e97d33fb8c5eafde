// Stand-in for the host's FileIncludeManager: plain.
package com.intellij.psi.impl.include;

public class FileIncludeManager {
}
