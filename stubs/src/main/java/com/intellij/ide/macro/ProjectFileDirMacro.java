// Stand-in for the host's ProjectFileDirMacro: plain.
package com.intellij.ide.macro;

public class ProjectFileDirMacro {
}
