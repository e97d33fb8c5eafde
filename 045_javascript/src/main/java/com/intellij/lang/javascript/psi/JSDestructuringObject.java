package com.intellij.lang.javascript.psi;

public interface JSDestructuringObject extends JSDestructuringContainer {
}
