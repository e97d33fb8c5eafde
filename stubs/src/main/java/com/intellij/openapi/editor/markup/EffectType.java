// Stand-in for the host's EffectType: plain.
package com.intellij.openapi.editor.markup;

public class EffectType {
}
