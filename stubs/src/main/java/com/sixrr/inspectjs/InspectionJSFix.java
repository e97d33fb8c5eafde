// Stand-in for the host's InspectionJSFix: plain.
package com.sixrr.inspectjs;

public class InspectionJSFix {
}
