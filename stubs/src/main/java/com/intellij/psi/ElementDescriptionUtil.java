// Stand-in for the host's ElementDescriptionUtil: plain.
package com.intellij.psi;

public class ElementDescriptionUtil {
}
