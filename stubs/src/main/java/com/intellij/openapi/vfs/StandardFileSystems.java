// Stand-in for the host's StandardFileSystems: plain.
package com.intellij.openapi.vfs;

public class StandardFileSystems {
}
