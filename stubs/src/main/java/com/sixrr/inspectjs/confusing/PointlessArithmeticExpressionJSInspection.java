// Stand-in for the JavaScript inspection pack's pointless arithmetic inspection: plain.
package com.sixrr.inspectjs.confusing;

import com.intellij.codeInspection.LocalInspectionTool;

public class PointlessArithmeticExpressionJSInspection extends LocalInspectionTool {
}
