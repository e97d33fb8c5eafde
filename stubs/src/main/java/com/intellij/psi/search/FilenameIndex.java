// Stand-in for the host's FilenameIndex: plain.
package com.intellij.psi.search;

public class FilenameIndex {
}
