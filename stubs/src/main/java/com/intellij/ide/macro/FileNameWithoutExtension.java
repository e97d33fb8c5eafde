// Stand-in for the host's FileNameWithoutExtension: plain.
package com.intellij.ide.macro;

public class FileNameWithoutExtension {
}
