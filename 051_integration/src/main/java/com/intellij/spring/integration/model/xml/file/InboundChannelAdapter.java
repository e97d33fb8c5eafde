/*
 * Describes the XML element of a directory-polling file inbound channel adapter as an IntelliJ DOM
 * interface: each getter stands for an attribute or child tag, and the platform supplies the
 * implementation. Bean-reference attributes are resolved by SpringBeanResolveConverter, and only
 * beans of the listed types are offered and accepted. Poller and locker are nested elements rather
 * than attributes.
 */
package com.intellij.spring.integration.model.xml.file;

import com.intellij.spring.integration.model.xml.core.ChannelAdapterDomSpringBean;
import com.intellij.spring.integration.model.xml.core.Poller;
import com.intellij.spring.model.converters.SpringBeanResolveConverter;
import com.intellij.spring.model.xml.RequiredBeanType;
import com.intellij.spring.model.xml.beans.SpringBeanPointer;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.GenericDomValue;
import com.intellij.util.xml.Required;

import org.jetbrains.annotations.NotNull;

public interface InboundChannelAdapter extends  SpringIntegrationFileDomElement, ChannelAdapterDomSpringBean {

  /**
   * Mandatory: highlighting flags the element when the directory attribute is absent.
   */
  @Required
  @NotNull GenericAttributeValue<String> getDirectory();

  @RequiredBeanType(value = "java.util.Comparator")
  @Convert(SpringBeanResolveConverter.class)
  @NotNull GenericAttributeValue<SpringBeanPointer> getComparator();

  /**
   * A bean of either listed filter type is accepted.
   */
  @RequiredBeanType({"org.springframework.integration.file.entries.EntryListFilter" ,
                     "org.springframework.integration.file.filters.FileListFilter"})
  @Convert(SpringBeanResolveConverter.class)
  @NotNull GenericAttributeValue<SpringBeanPointer> getFilter();

  @NotNull GenericAttributeValue<String> getFilenamePattern();

  @NotNull GenericAttributeValue<String> getFilenameRegex();

  @RequiredBeanType(value = "org.springframework.integration.file.DirectoryScanner")
  @Convert(SpringBeanResolveConverter.class)
  @NotNull GenericAttributeValue<SpringBeanPointer> getScanner();

  @NotNull GenericAttributeValue<Boolean> getPreventDuplicates();

  @NotNull GenericAttributeValue<Boolean> getAutoStartup();  
 
  @NotNull GenericAttributeValue<Boolean> getAutoCreateDirectory();

  @NotNull GenericAttributeValue<Integer> getQueueSize();

  /**
   * Poller, locker and nio-locker are child tags, so they return element proxies instead of
   * attribute values.
   */
  @NotNull Poller getPoller();

  @NotNull Locker getLocker();

  @NotNull GenericDomValue<String> getNioLocker();
}
