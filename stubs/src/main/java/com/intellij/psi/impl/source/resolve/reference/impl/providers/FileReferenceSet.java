// Stand-in for the host's FileReferenceSet: plain.
package com.intellij.psi.impl.source.resolve.reference.impl.providers;

public class FileReferenceSet {
}
