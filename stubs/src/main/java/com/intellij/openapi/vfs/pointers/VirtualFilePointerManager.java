// Stand-in for the host's VirtualFilePointerManager: plain.
package com.intellij.openapi.vfs.pointers;

public abstract class VirtualFilePointerManager {
}
