package com.intellij.lang.javascript.validation.fixes;

public class ReplacePsiElementFix {
}
