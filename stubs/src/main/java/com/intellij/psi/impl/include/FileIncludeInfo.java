// Stand-in for the host's FileIncludeInfo: plain.
package com.intellij.psi.impl.include;

public class FileIncludeInfo {
}
