package com.intellij.lang.javascript.validation;

public class TypedJSAnnotatingVisitor {
}
