// Stand-in for the host's RenameableFakePsiElement: plain.
package com.intellij.psi.impl;

public abstract class RenameableFakePsiElement {
}
