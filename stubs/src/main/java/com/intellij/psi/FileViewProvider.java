// Stand-in for the host's file view provider interface: members answer plainly.
package com.intellij.psi;

public interface FileViewProvider {
}
