// Stand-in for the host's LibraryOrderEntry: plain.
package com.intellij.openapi.roots;

public class LibraryOrderEntry {
}
