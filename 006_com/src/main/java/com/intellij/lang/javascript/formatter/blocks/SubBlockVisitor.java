package com.intellij.lang.javascript.formatter.blocks;

public class SubBlockVisitor {
}
