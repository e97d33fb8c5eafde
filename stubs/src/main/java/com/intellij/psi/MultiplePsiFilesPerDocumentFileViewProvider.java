// Stand-in for the host's MultiplePsiFilesPerDocumentFileViewProvider: plain.
package com.intellij.psi;

public class MultiplePsiFilesPerDocumentFileViewProvider {
}
