// Stand-in for the host's FileChooser: plain.
package com.intellij.openapi.fileChooser;

public class FileChooser {
}
