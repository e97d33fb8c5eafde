/*
 * Static helpers that find the descriptor provider for a PSI element by asking each registered
 * extension whether the element is its context, then pass property, function, pseudo-selector and
 * media feature lookups to it. When no provider matches, the collection lookups return an empty
 * list, the single-property lookup falls back to CssElementDescriptorFactory, and the selector
 * check answers false. Filtering helpers narrow descriptor collections by rule context, enclosing
 * @media types or colon prefix, and the rest sort descriptors and extract their documentation.
 * Each helper that needs a provider resolves it again; nothing is cached.
 */
package com.intellij.psi.css.impl.util.table;

import com.intellij.psi.PsiElement;
import com.intellij.psi.css.CssDeclaration;
import com.intellij.psi.css.CssElementDescriptorProvider;
import com.intellij.psi.css.CssMedia;
import com.intellij.psi.css.CssMediaFeatureDescriptor;
import com.intellij.psi.css.CssPropertyDescriptor;
import com.intellij.psi.css.descriptor.CssContextType;
import com.intellij.psi.css.descriptor.CssElementDescriptor;
import com.intellij.psi.css.descriptor.CssFunctionDescriptor;
import com.intellij.psi.css.descriptor.CssMediaGroup;
import com.intellij.psi.css.descriptor.CssMediaType;
import com.intellij.psi.css.descriptor.CssPseudoSelectorDescriptor;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.util.NotNullFunction;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/** Finding and filtering descriptors through the descriptor provider of the stylesheet an element is in. */
public class CssDescriptorsUtil {
  /**
   * Maps a descriptor to its id, for callers that want descriptors as strings.
   */
  public static final NotNullFunction<CssElementDescriptor, String> GET_DESCRIPTOR_ID_FUNCTION = CssElementDescriptor::getId;

  private CssDescriptorsUtil() {
  }

  /** The first registered provider that serves the element's stylesheet, or null. */
  public static CssElementDescriptorProvider findDescriptorProvider(PsiElement context) {
    for (CssElementDescriptorProvider provider : CssElementDescriptorProvider.EP_NAME.getExtensions()) {
      if (provider.isMyContext(context)) return provider;
    }
    return null;
  }

  /**
   * Uses the property name as written, not lowercased, and the declaration itself as the context
   * that picks the provider.
   */
  public static CssPropertyDescriptor getPropertyDescriptor(CssDeclaration declaration) {
    return getPropertyDescriptor(declaration.getPropertyName(), declaration);
  }

  public static CssPropertyDescriptor getPropertyDescriptor(String propertyName, PsiElement context) {
    CssElementDescriptorProvider provider = findDescriptorProvider(context);
    // Without a provider the name is looked up in the factory's built-in tables, so a descriptor
    // can still come back outside any known stylesheet; the factory may also give null.
    return provider != null ? provider.getPropertyDescriptor(propertyName, context) : CssElementDescriptorFactory.getDescriptor(propertyName);
  }

  public static Collection<? extends CssPropertyDescriptor> getPropertyDescriptors(String propertyName, PsiElement context) {
    CssElementDescriptorProvider provider = findDescriptorProvider(context);
    // Unlike getPropertyDescriptor there is no factory fallback here: no provider means an empty
    // collection.
    return provider == null ? Collections.emptyList() : provider.findPropertyDescriptors(propertyName, context);
  }

  public static Collection<? extends CssFunctionDescriptor> getFunctionDescriptors(String functionName, PsiElement context) {
    CssElementDescriptorProvider provider = findDescriptorProvider(context);
    return provider == null ? Collections.emptyList() : provider.findFunctionDescriptors(functionName, context);
  }

  public static Collection<? extends CssPseudoSelectorDescriptor> getPseudoSelectorDescriptors(String name, PsiElement context) {
    CssElementDescriptorProvider provider = findDescriptorProvider(context);
    // Only the name reaches the provider; the context serves only to choose the provider.
    return provider == null ? Collections.emptyList() : provider.findPseudoSelectorDescriptors(name);
  }

  public static Collection<? extends CssMediaFeatureDescriptor> getMediaFeatureDescriptors(String name, PsiElement context) {
    CssElementDescriptorProvider provider = findDescriptorProvider(context);
    return provider == null ? Collections.emptyList() : provider.findMediaFeatureDescriptors(name, context);
  }

  /** The descriptors allowed in the kind of rule the context is in. */
  public static <T extends CssElementDescriptor> Collection<T> filterDescriptorsByContext(Collection<T> descriptors, PsiElement context) {
    CssElementDescriptorProvider provider = findDescriptorProvider(context);
    // No provider is treated as ANY, which keeps every descriptor.
    CssContextType contextType = provider == null ? CssContextType.ANY : provider.getCssContextType(context);
    List<T> result = new ArrayList<>();
    for (T descriptor : descriptors) {
      // A provider that reports ANY also keeps everything; input order is preserved and a new list
      // is always returned.
      if (contextType == CssContextType.ANY || descriptor.isAllowedInContextType(contextType)) result.add(descriptor);
    }
    return result;
  }

  /** Inside @media, the properties meant for one of its media types (visual media: screen, print, ...; audio: speech, aural). */
  public static <T extends CssPropertyDescriptor> Collection<T> filterPropertiesByMediaType(Collection<T> descriptors, PsiElement context) {
    CssMedia media = PsiTreeUtil.getParentOfType(context, CssMedia.class);
    // Outside any @media, every descriptor is kept, copied into a new list.
    if (media == null) return new ArrayList<>(descriptors);
    Set<CssMediaType> types = media.getMediaTypes();
    List<T> result = new ArrayList<>();
    for (T descriptor : descriptors) {
      List<CssMediaGroup> groups = Arrays.asList(descriptor.getMediaGroups());
      // A descriptor is audio if its groups name AUDIO or SPEECH, and visual if they name VISUAL
      // or no audio group, so one with no groups at all counts as visual only.
      boolean audio = groups.contains(CssMediaGroup.AUDIO) || groups.contains(CssMediaGroup.SPEECH);
      boolean visual = groups.contains(CssMediaGroup.VISUAL) || !audio;
      // ALL on either the descriptor or the rule matches without testing the rule's types.
      boolean fits = groups.contains(CssMediaGroup.ALL) || types.contains(CssMediaType.ALL);
      // Each media type of the rule is tested: speech and aural need an audio descriptor, any
      // other type a visual one, and one hit is enough. E.g. a SPEECH-only property inside @media
      // screen, speech fits through speech; inside @media print it is dropped.
      for (CssMediaType type : types) {
        fits |= type == CssMediaType.SPEECH || type == CssMediaType.AURAL ? audio : visual;
      }
      if (fits) result.add(descriptor);
    }
    return result;
  }

  public static Collection<CssPseudoSelectorDescriptor> filterPseudoSelectorDescriptorsByColonPrefix(
    Collection<? extends CssPseudoSelectorDescriptor> descriptors, int colonPrefixLength) {
    // Keeps only exact matches of the descriptor's colon prefix length, in input order.
    List<CssPseudoSelectorDescriptor> result = new ArrayList<>();
    for (CssPseudoSelectorDescriptor descriptor : descriptors) {
      if (descriptor.getColonPrefixLength() == colonPrefixLength) result.add(descriptor);
    }
    return result;
  }

  /** The property name as the tables know it: lower case. */
  public static String getCanonicalPropertyName(CssDeclaration declaration) {
    // Locale.US keeps case folding independent of the default locale, e.g. the Turkish dotted and
    // dotless i.
    return declaration.getPropertyName().toLowerCase(Locale.US);
  }

  /** The descriptors, the latest specification first. */
  public static <T extends CssElementDescriptor> List<T> sortDescriptors(Collection<T> descriptors) {
    // Copied first so the caller's collection is not reordered; List.sort is stable, so
    // descriptors of equal version keep their input order.
    List<T> result = new ArrayList<>(descriptors);
    // Reversed so higher version values come first.
    result.sort(Comparator.comparingInt((T d) -> d.getCssVersion().value()).reversed());
    return result;
  }

  public static List<String> extractDocumentations(Collection<? extends CssElementDescriptor> descriptors, PsiElement context) {
    List<String> result = new ArrayList<>();
    for (CssElementDescriptor descriptor : descriptors) {
      String doc = descriptor.getDocumentationString(context);
      // Null and empty documentation are skipped, so the result can be shorter than the input.
      if (doc != null && !doc.isEmpty()) result.add(doc);
    }
    return result;
  }

  public static boolean isPossibleSelector(String selector, PsiElement context) {
    CssElementDescriptorProvider provider = findDescriptorProvider(context);
    // With no provider, no selector is considered possible.
    return provider != null && provider.isPossibleSelector(selector, context);
  }
}
