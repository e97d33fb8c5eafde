// Stand-in for the host's VirtualFileSystem: plain.
package com.intellij.openapi.vfs;

public class VirtualFileSystem {
}
