package com.intellij.lang.javascript.inspections;

public class JSValidateTypesInspection {
}
