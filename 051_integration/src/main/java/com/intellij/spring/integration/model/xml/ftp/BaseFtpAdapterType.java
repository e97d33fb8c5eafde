/*
 * Joins the FTP adapter base attributes with channel adapter bean behaviour and adds one
 * attribute.
 */
package com.intellij.spring.integration.model.xml.ftp;

import com.intellij.spring.integration.model.xml.core.ChannelAdapterDomSpringBean;
import com.intellij.util.xml.GenericAttributeValue;

/**
 * An FTP channel adapter.
 */
public interface BaseFtpAdapterType extends BaseAdapterType, ChannelAdapterDomSpringBean {
  /**
   * Typed as Boolean, so the attribute's text is read as true or false.
   */
  GenericAttributeValue<Boolean> getCacheSessions();
}
