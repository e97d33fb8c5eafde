// Stand-in for the host's StringRef: plain.
package com.intellij.util.io;

public class StringRef {
}
