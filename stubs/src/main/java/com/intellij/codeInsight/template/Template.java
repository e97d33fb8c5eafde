// Stand-in for the host's Template: plain.
package com.intellij.codeInsight.template;

public class Template {
}
