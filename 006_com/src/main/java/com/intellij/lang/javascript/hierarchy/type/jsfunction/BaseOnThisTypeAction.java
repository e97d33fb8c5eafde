package com.intellij.lang.javascript.hierarchy.type.jsfunction;

public class BaseOnThisTypeAction {
}
