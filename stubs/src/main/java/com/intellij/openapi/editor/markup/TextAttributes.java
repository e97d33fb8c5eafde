// Stand-in for the host's TextAttributes: plain.
package com.intellij.openapi.editor.markup;

public class TextAttributes {
}
