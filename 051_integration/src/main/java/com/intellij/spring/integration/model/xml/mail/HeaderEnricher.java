/*
 * Models a mail header-enricher transformer that adds to the inherited channel attributes a
 * default overwrite flag and repeated header child elements grouped by kind, each kind held as a
 * list of Header entries.
 */
package com.intellij.spring.integration.model.xml.mail;

import com.intellij.util.xml.GenericAttributeValue;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface HeaderEnricher extends Transformer {
  @NotNull
  GenericAttributeValue<Boolean> getDefaultOverwrite();

  /**
   * Each list is empty when no element of that kind is present.
   */
  @NotNull
  List<Header> getSubjects();

  @NotNull
  List<Header> getTos();

  @NotNull
  List<Header> getCcs();

  @NotNull
  List<Header> getBccs();

  @NotNull
  List<Header> getFroms();

  @NotNull
  List<Header> getReplyTos();

  @NotNull
  List<Header> getContentTypes();

  @NotNull
  List<Header> getAttachmentFilenames();

  @NotNull
  List<Header> getMultipartModes();
}
