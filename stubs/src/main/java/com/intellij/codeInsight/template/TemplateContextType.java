// Stand-in for the host's TemplateContextType: plain.
package com.intellij.codeInsight.template;

public class TemplateContextType {
}
