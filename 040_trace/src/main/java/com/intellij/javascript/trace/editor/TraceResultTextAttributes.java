/*
 * Holds seven editor colour keys for traced-source views, each made with default TextAttributes
 * that apply when the colour scheme has no entry under that key's external name.
 */
package com.intellij.javascript.trace.editor;

import com.intellij.openapi.editor.colors.TextAttributesKey;
import com.intellij.openapi.editor.markup.EffectType;
import com.intellij.openapi.editor.markup.TextAttributes;

import java.awt.Color;
import java.awt.Font;

/**
 * The colours of traced-source files: the shown call's scope (a function, the program, or one that threw), the
 * statements that ran in it (inline parts lighter), recorded values and execution times.
 */
public class TraceResultTextAttributes {
  public static final TextAttributesKey FUNCTION_SCOPE =
    TextAttributesKey.createTextAttributesKey("SPY_JS_FUNCTION_SCOPE", new TextAttributes(null, new Color(0xEDF5FC), null, null, Font.PLAIN));
  public static final TextAttributesKey PROGRAM_SCOPE =
    TextAttributesKey.createTextAttributesKey("SPY_JS_PROGRAM_SCOPE", new TextAttributes(null, new Color(0xF5F5F5), null, null, Font.PLAIN));
  public static final TextAttributesKey EXCEPTION =
    TextAttributesKey.createTextAttributesKey("SPY_JS_EXCEPTION", new TextAttributes(null, new Color(0xFCE8E8), null, null, Font.PLAIN));
  /**
   * Only the effect colour and an underline effect are set, so the hint changes neither the
   * foreground nor the background of the text under it.
   */
  public static final TextAttributesKey VALUE_HINT =
    TextAttributesKey.createTextAttributesKey("SPY_JS_VALUE_HINT", new TextAttributes(null, null, new Color(0x7A9BC4), EffectType.LINE_UNDERSCORE, Font.PLAIN));
  public static final TextAttributesKey PATH_LEVEL_ONE =
    TextAttributesKey.createTextAttributesKey("SPY_JS_PATH_LEVEL_ONE", new TextAttributes(null, new Color(0xD7EBD7), null, null, Font.PLAIN));
  public static final TextAttributesKey PATH_LEVEL_TWO =
    TextAttributesKey.createTextAttributesKey("SPY_JS_PATH_LEVEL_TWO", new TextAttributes(null, new Color(0xBFE0BF), null, null, Font.PLAIN));
  /**
   * Sets only a gray foreground and italic font; the background stays unset.
   */
  public static final TextAttributesKey EXECUTION_TIME =
    TextAttributesKey.createTextAttributesKey("SPY_JS_EXECUTION_TIME", new TextAttributes(Color.GRAY, null, null, null, Font.ITALIC));
}
