package com.intellij.lang.javascript.psi.impl;

public class CompositeRootCollection {
}
