package com.intellij.psi.css.index;

/**
 * The kinds of keys of the CSS index. A key is the kind's prefix and the name: ".name" for a class, "#name" for an id,
 * "c" + hex digits for a colour, "f" + name for a font family, "p" + the whole family list for a font pack.
 */
public enum CssIndexValue {
  CLASS("."), ID("#"), COLOR("c"), FONT_FAMILY("f"), FONT_FAMILY_PACK("p");

  private final String myPrefix;

  CssIndexValue(String prefix) {
    myPrefix = prefix;
  }

  public String indexKey(String name) {
    return myPrefix + name;
  }

  /** The kind of the key, or null. */
  public static CssIndexValue keyType(String key) {
    for (CssIndexValue value : values()) {
      if (!key.isEmpty() && key.startsWith(value.myPrefix)) return value;
    }
    return null;
  }

  /** The name of the key, without the kind's prefix. */
  public static String realKey(String key) {
    return key.isEmpty() ? key : key.substring(1);
  }
}
