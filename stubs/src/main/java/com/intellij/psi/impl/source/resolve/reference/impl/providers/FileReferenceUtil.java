// Stand-in for the host's FileReferenceUtil: plain.
package com.intellij.psi.impl.source.resolve.reference.impl.providers;

public class FileReferenceUtil {
}
