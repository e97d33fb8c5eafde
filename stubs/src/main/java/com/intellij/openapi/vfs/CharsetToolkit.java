// Stand-in for the host's CharsetToolkit: plain.
package com.intellij.openapi.vfs;

public class CharsetToolkit {
}
