package com.intellij.javascript;

public class InjectedPsiVisitor {
}
