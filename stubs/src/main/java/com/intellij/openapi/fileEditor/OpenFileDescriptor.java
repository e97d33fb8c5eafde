// Stand-in for the host's OpenFileDescriptor: plain.
package com.intellij.openapi.fileEditor;

public class OpenFileDescriptor {
}
