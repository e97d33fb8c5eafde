// Stand-in for the host's file of an HTTP URL: plain.
package com.intellij.openapi.vfs.impl.http;

import com.intellij.openapi.vfs.VirtualFile;

public abstract class HttpVirtualFile extends VirtualFile {
}
