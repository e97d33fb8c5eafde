// Stand-in for the host's ElementDescriptionLocation: plain.
package com.intellij.psi;

public interface ElementDescriptionLocation {
}
