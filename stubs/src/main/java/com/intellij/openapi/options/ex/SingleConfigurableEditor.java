// Stand-in for the host's SingleConfigurableEditor: plain.
package com.intellij.openapi.options.ex;

public class SingleConfigurableEditor {
}
