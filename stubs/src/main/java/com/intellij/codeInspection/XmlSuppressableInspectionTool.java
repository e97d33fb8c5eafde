// Stand-in for the host's base of XML inspections: a local inspection.
package com.intellij.codeInspection;

public abstract class XmlSuppressableInspectionTool extends LocalInspectionTool {
}
