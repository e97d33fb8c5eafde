// Stand-in for the host's VirtualFilePointerContainer: plain.
package com.intellij.openapi.vfs.pointers;

public interface VirtualFilePointerContainer {
}
