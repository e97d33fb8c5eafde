// Stand-in for the host's basic colour keys (plain text, bad characters): named keys, no colours behind them.
package com.intellij.openapi.editor;

import com.intellij.openapi.editor.colors.TextAttributesKey;

public interface HighlighterColors {
  TextAttributesKey TEXT = TextAttributesKey.createTextAttributesKey("TEXT");
  TextAttributesKey BAD_CHARACTER = TextAttributesKey.createTextAttributesKey("BAD_CHARACTER");
}
