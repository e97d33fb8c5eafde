// Stand-in for the host's ToolWindowEx: plain.
package com.intellij.openapi.wm.ex;

public class ToolWindowEx {
}
