// Stand-in for the host's FileIncludeProvider: plain.
package com.intellij.psi.impl.include;

public class FileIncludeProvider {
}
