// Stand-in for the host's RefreshQueue: plain.
package com.intellij.openapi.vfs.newvfs;

public class RefreshQueue {
}
