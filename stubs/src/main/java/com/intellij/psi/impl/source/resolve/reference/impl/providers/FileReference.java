// Stand-in for the host's FileReference: plain.
package com.intellij.psi.impl.source.resolve.reference.impl.providers;

public class FileReference {
}
