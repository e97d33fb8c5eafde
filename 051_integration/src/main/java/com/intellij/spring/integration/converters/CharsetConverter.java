package com.intellij.spring.integration.converters;

import com.intellij.util.xml.ConvertContext;
import com.intellij.util.xml.Converter;

import java.nio.charset.Charset;
import java.nio.charset.IllegalCharsetNameException;

/**
 * A charset attribute: the name of a charset that this Java runtime supports; null for any other text.
 */
public class CharsetConverter extends Converter<String> {
  public String fromString(final String s, final ConvertContext context) {
    try {
      return s != null && Charset.isSupported(s) ? s : null;
    }
    catch (IllegalCharsetNameException e) {
      return null;
    }
  }

  public String toString(final String s, final ConvertContext context) {
    return s;
  }
}
