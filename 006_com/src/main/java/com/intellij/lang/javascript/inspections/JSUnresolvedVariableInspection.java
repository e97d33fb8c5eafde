package com.intellij.lang.javascript.inspections;

import com.intellij.codeInspection.LocalInspectionTool;

/**
 * The inspection under whose name unresolved variable references are reported by the annotators.
 */
public class JSUnresolvedVariableInspection extends LocalInspectionTool {
}
