// Stand-in for the host's marker of file systems whose files are not on disk: plain.
package com.intellij.openapi.vfs;

public interface NonPhysicalFileSystem {
}
