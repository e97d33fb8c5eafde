// Stand-in for the host's FileNameMacro: plain.
package com.intellij.ide.macro;

public class FileNameMacro {
}
