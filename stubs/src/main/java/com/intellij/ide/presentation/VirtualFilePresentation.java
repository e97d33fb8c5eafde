// Stand-in for the host's VirtualFilePresentation: plain.
package com.intellij.ide.presentation;

public class VirtualFilePresentation {
}
