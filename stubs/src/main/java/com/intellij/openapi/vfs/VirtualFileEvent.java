// Stand-in for the host's VirtualFileEvent: plain.
package com.intellij.openapi.vfs;

public class VirtualFileEvent {
}
