// Stand-in for the host's FileDirMacro: plain.
package com.intellij.ide.macro;

public class FileDirMacro {
}
