/*
 * Models the mail-to-string transformer element: the common transformer channels plus a charset
 * attribute resolved through the charset converter.
 */
package com.intellij.spring.integration.model.xml.mail;

import com.intellij.spring.integration.converters.CharsetConverter;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;

import org.jetbrains.annotations.NotNull;

public interface MailToStringTransformer extends SpringIntegrationMailDomElement, Transformer {
  @Convert(CharsetConverter.class)
  @NotNull
  GenericAttributeValue<String> getCharset();
}
