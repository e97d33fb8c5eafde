package com.intellij.lang.javascript.refactoring.introduceParameter;

public class JSIntroduceParameterHandler {
}
