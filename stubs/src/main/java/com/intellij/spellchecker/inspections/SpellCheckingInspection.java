// Stand-in for the spell checker's inspection: plain.
package com.intellij.spellchecker.inspections;

import com.intellij.codeInspection.LocalInspectionTool;

public class SpellCheckingInspection extends LocalInspectionTool {
}
