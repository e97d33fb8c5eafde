// Stand-in for the host's FilePathRelativeToProjectRootMacro: plain.
package com.intellij.ide.macro;

public class FilePathRelativeToProjectRootMacro {
}
