// Stand-in for the host's FakePsiElement: plain.
package com.intellij.psi.impl;

public abstract class FakePsiElement {
}
