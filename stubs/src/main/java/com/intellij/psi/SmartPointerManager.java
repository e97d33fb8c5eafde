// Stand-in for the host's SmartPointerManager: plain.
package com.intellij.psi;

public class SmartPointerManager {
}
