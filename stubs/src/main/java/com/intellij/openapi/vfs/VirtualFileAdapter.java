// Stand-in for the host's VirtualFileAdapter: plain.
package com.intellij.openapi.vfs;

public class VirtualFileAdapter implements VirtualFileListener {
}
