/*
 * Lets a chain element accept child tags that the DOM model does not otherwise recognise. Each
 * unknown child tag is matched against the collection-child descriptions of the file's root
 * element. A description qualifies when its XML element name equals the tag's local name and its
 * namespace key allows the tag's namespace. The first such description is registered as a
 * collection-child extension of the chain, so the tag is typed the same way it would be directly
 * under the root.
 */
package com.intellij.spring.integration.model.xml;

import com.intellij.openapi.util.NotNullLazyValue;
import com.intellij.psi.xml.XmlTag;
import com.intellij.util.ObjectUtils;
import com.intellij.util.xml.DomElement;
import com.intellij.util.xml.DomFileDescription;
import com.intellij.util.xml.DomFileElement;
import com.intellij.util.xml.DomManager;
import com.intellij.util.xml.DomUtil;
import com.intellij.util.xml.reflect.DomCollectionChildDescription;
import com.intellij.util.xml.reflect.DomExtender;
import com.intellij.util.xml.reflect.DomExtensionsRegistrar;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class SpringIntegrationDynamicDomExtender {

  public static class Chain extends DomExtender<com.intellij.spring.integration.model.xml.core.Chain> {

    public void registerExtensions(@NotNull com.intellij.spring.integration.model.xml.core.Chain chain, @NotNull DomExtensionsRegistrar registrar) {
      register(chain, registrar);
    }
  }

  /**
   * Only Chain calls this. The parameter is typed as a plain DomElement and assumes the element
   * has an XML tag.
   */
  private static void register(final DomElement chainOrPipeline, final DomExtensionsRegistrar registrar) {
    final XmlTag[] tags = chainOrPipeline.getXmlTag().getSubTags();
    // With no sub-tags there is nothing to extend, so the file element and DOM manager are never
    // looked up.
    if (tags.length == 0) return;

    final DomFileElement<DomElement> fileElement = DomUtil.getFileElement(chainOrPipeline);

    // Deferred so that the root's descriptions are computed only when at least one child tag is
    // unresolved, and computed at most once per call.
    final NotNullLazyValue<List<? extends DomCollectionChildDescription>> descriptions = new NotNullLazyValue<List<? extends DomCollectionChildDescription>>() {
      @NotNull
      @Override
      protected List<? extends DomCollectionChildDescription> compute() {
        return ObjectUtils.assertNotNull(fileElement.getRootElement().getGenericInfo().getCollectionChildrenDescriptions());
      }
    };

    final DomFileDescription<DomElement> fileDescription = fileElement.getFileDescription();

    final DomManager domManager = DomManager.getDomManager(fileElement.getFile().getProject());
    for (XmlTag tag : tags) {
      // Tags the DOM already maps to an element are skipped, so only unrecognised children get
      // extensions.
      if (domManager.getDomElement(tag) == null) {
        final String tagLocalName = tag.getLocalName();
        for (DomCollectionChildDescription description : descriptions.getValue()) {
          final String name = description.getXmlElementName();
          if (tagLocalName.equals(name)) {
            final String namespaceKey = description.getXmlName().getNamespaceKey();
            // A description with no namespace key cannot be checked against the tag's namespace,
            // so the search moves on to the next description.
            if (namespaceKey == null) continue;
            final List<String> allowedNamespaces = fileDescription.getAllowedNamespaces(namespaceKey, fileElement.getFile());
            final String tagNamespace = tag.getNamespace();
            if (allowedNamespaces.contains(tagNamespace)) {
              registrar.registerCollectionChildrenExtension(description.getXmlName(), description.getType());
              // Stops at the first description that fits, so each unresolved tag registers at most
              // one extension.
              break;
            }
          }
        }
      }
    }

  }

}
