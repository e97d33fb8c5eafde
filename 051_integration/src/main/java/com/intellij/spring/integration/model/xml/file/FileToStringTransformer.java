/*
 * Models a file-to-string transformer element, adding a charset attribute whose value is checked
 * and completed through CharsetConverter.
 */
package com.intellij.spring.integration.model.xml.file;

import com.intellij.spring.integration.converters.CharsetConverter;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;

import org.jetbrains.annotations.NotNull;

public interface FileToStringTransformer extends Transformer {

  @Convert(CharsetConverter.class)
  @NotNull GenericAttributeValue<String> getCharset();
}
