/*
 * Supplies plain-CSS descriptors. Property lookups go straight to CssElementDescriptorFactory,
 * while functions, pseudo-selectors and media features come from one list read from five XML
 * tables and cached in a static field. read() turns each top-level table element into a descriptor
 * by its tag name, and grammar() builds the value grammar recursively. find() filters the cached
 * list by descriptor class and, optionally, by id.
 */
package com.intellij.psi.css.impl.util.scheme;

import com.intellij.lang.css.CSSLanguage;
import com.intellij.openapi.util.JDOMUtil;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;
import com.intellij.psi.css.CssElementDescriptorProvider;
import com.intellij.psi.css.CssMediaFeatureDescriptor;
import com.intellij.psi.css.CssPropertyDescriptor;
import com.intellij.psi.css.CssRuleset;
import com.intellij.psi.css.CssTermType;
import com.intellij.psi.css.descriptor.CssContextType;
import com.intellij.psi.css.descriptor.CssElementDescriptor;
import com.intellij.psi.css.descriptor.CssFunctionDescriptor;
import com.intellij.psi.css.descriptor.CssPseudoSelectorDescriptor;
import com.intellij.psi.css.descriptor.value.CssValueDescriptor;
import com.intellij.psi.css.descriptor.value.CssValueValidator;
import com.intellij.psi.css.impl.CssAtRuleImpl;
import com.intellij.psi.css.impl.CssTermTypes;
import com.intellij.psi.css.impl.descriptor.CssFunctionDescriptorImpl;
import com.intellij.psi.css.impl.descriptor.CssMediaFeatureDescriptorImpl;
import com.intellij.psi.css.impl.descriptor.CssPseudoClassDescriptorImpl;
import com.intellij.psi.css.impl.descriptor.CssPseudoElementDescriptorImpl;
import com.intellij.psi.css.impl.descriptor.value.*;
import com.intellij.psi.css.impl.util.references.HtmlCssClassOrIdReference;
import com.intellij.psi.css.impl.util.table.CssElementDescriptorFactory;
import com.intellij.psi.css.impl.util.table.CssPropertyUtil;
import com.intellij.psi.css.CssMediaFeature;
import com.intellij.css.util.CssPsiUtil;
import com.intellij.util.ArrayUtil;
import com.intellij.xml.util.HtmlUtil;

import org.jdom.Element;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Descriptors of plain CSS: properties from CssElementDescriptorFactory; functions, pseudo classes and elements and
 * media features from the function, pseudo-class, pseudo-element and media-feature entries of the same tables, whose
 * children give the value grammar (group, name, length, number, ... elements with min and max).
 */
public class CssElementDescriptorProviderImpl extends CssElementDescriptorProvider {
  /**
   * Read in this order and paired by index with VERSIONS, so the two arrays must keep the same
   * length and order: VERSIONS[i] tags every descriptor of TABLES[i].
   */
  private static final String[] TABLES = {"csstable.xml", "css3table.xml", "css3mozillatable.xml", "css3safaritable.xml", "css3operatable.xml"};
  private static final CssElementDescriptor.CssVersion[] VERSIONS = {
    CssElementDescriptor.CssVersion.CSS_2_1, CssElementDescriptor.CssVersion.CSS_3_0, CssElementDescriptor.CssVersion.CSS_3_0_MOZILLA,
    CssElementDescriptor.CssVersion.CSS_3_0_SAFARI, CssElementDescriptor.CssVersion.CSS_3_0_OPERA};
  /**
   * Filled once by descriptors() and shared by all instances. It is set only after every table has
   * parsed, so a failed load leaves it null and the next call tries again.
   */
  private static List<CssElementDescriptor> ourDescriptors;

  private final CssValueValidator myValidator = new CssValueValidatorImpl(this);

  /**
   * Synchronized on the class so concurrent first calls load the tables only once; later calls
   * return the cached list.
   */
  private static synchronized List<CssElementDescriptor> descriptors() {
    if (ourDescriptors == null) {
      List<CssElementDescriptor> result = new ArrayList<>();
      for (int i = 0; i < TABLES.length; i++) {
        // The names are resolved against CssElementDescriptorFactory's package, and
        // try-with-resources closes each stream.
        try (InputStream stream = CssElementDescriptorFactory.class.getResourceAsStream(TABLES[i])) {
          // Only direct children of the root become descriptors; those read() does not recognize
          // come back null and are skipped.
          for (Element e : (List<Element>)JDOMUtil.loadDocument(stream).getRootElement().getChildren()) {
            CssElementDescriptor descriptor = read(e, VERSIONS[i]);
            if (descriptor != null) result.add(descriptor);
          }
        }
        catch (Exception e) {
          // Any failure, including a bad attribute value deep in the grammar, aborts the whole
          // load with the table's name.
          throw new IllegalStateException("cannot read " + TABLES[i], e);
        }
      }
      ourDescriptors = result;
    }
    return ourDescriptors;
  }

  private static CssElementDescriptor read(Element e, CssElementDescriptor.CssVersion version) {
    String name = e.getAttributeValue("name");
    String description = e.getAttributeValue("description");
    String url = e.getAttributeValue("url");
    CssContextType[] contexts = contexts(e.getAttributeValue("context"));
    // Only the first child element is taken as the grammar; further children are ignored.
    Element grammar = e.getChildren().isEmpty() ? null : (Element)e.getChildren().get(0);
    switch (e.getName()) {
      case "function":
        // With no grammar child a function gets CssAnyValueImpl(0, -1), where a media feature
        // below gets (0, 1).
        return new CssFunctionDescriptorImpl(name, version, contexts, description, url, grammar == null ? new CssAnyValueImpl(0, -1) : grammar(grammar),
                                             termType(e.getAttributeValue("type")));
      case "pseudo-class":
        // The flag is true only for the exact string "true"; a missing attribute gives false.
        return new CssPseudoClassDescriptorImpl(name, version, contexts, description, url, "true".equals(e.getAttributeValue("arguments")));
      case "pseudo-element":
        // Pseudo-elements default to two colons; only colons="1" gives one.
        return new CssPseudoElementDescriptorImpl(name, version, description, url, "1".equals(e.getAttributeValue("colons")) ? 1 : 2);
      case "media-feature":
        return new CssMediaFeatureDescriptorImpl(name, version, description, url, grammar == null ? new CssAnyValueImpl(0, 1) : grammar(grammar));
      default:
        return null;
    }
  }

  private static CssContextType[] contexts(String value) {
    if (value == null) return new CssContextType[]{CssContextType.ANY};
    List<CssContextType> result = new ArrayList<>();
    // The value is trimmed, split on whitespace and commas, upper-cased, and has '-' turned into
    // '_', so "font-face, page" is looked up as FONT_FACE and PAGE. Trimming first keeps a leading
    // space from producing an empty first part. A name with no enum constant makes valueOf throw,
    // which fails the table load.
    for (String s : value.trim().split("[\\s,]+")) result.add(CssContextType.valueOf(s.toUpperCase(Locale.US).replace('-', '_')));
    return result.toArray(new CssContextType[0]);
  }

  private static CssTermType termType(String name) {
    if (name == null) return CssTermType.UNKNOWN;
    try {
      // The type attribute names a public field of CssTermTypes, upper-cased with Locale.US; a
      // name with no such field falls back to UNKNOWN.
      Field field = CssTermTypes.class.getField(name.toUpperCase(Locale.US));
      return (CssTermType)field.get(null);
    }
    catch (ReflectiveOperationException e) {
      return CssTermType.UNKNOWN;
    }
  }

  /** A grammar node of the element; min and max default to 1 (max below 1: unbounded). */
  static CssValueDescriptor grammar(Element e) {
    // A present but non-numeric min or max throws NumberFormatException, which fails the table
    // load.
    int min = Integer.parseInt(e.getAttributeValue("min", "1"));
    int max = Integer.parseInt(e.getAttributeValue("max", "1"));
    String value = e.getAttributeValue("value");
    switch (e.getName()) {
      case "group": {
        String separator = e.getAttributeValue("separator");
        // The group type defaults to "all" and is upper-cased for the enum, so type="any" looks up
        // ANY. A separator attribute becomes a text value with min and max 1.
        CssGroupValue group = new CssGroupValue(CssGroupValue.Type.valueOf(e.getAttributeValue("type", "all").toUpperCase(Locale.US)),
                                                separator == null ? null : new CssTextValue(separator, 1, 1), min, max);
        // Children are built recursively in document order, so nested group elements give nested
        // groups.
        for (Object child : e.getChildren()) group.addChild(grammar((Element)child));
        return group;
      }
      case "name": return new CssNameValue(value, false, min, max);
      case "text": return new CssTextValue(value, min, max);
      case "function": return new CssFunctionInvocationValue(value, min, max);
      case "property": return new CssPropertyReferenceValue(value, min, max);
      case "length": return new CssLengthValue(min, max);
      case "number": return new CssNumberValue(min, max);
      case "integer": return new CssIntegerValue(min, max);
      case "percentage": return new CssPercentageValue(min, max);
      case "angle": return new CssAngleValue(min, max);
      case "time": return new CssTimeValue(min, max);
      case "frequency": return new CssFrequencyValue(min, max);
      case "resolution": return new CssResolutionValue(min, max);
      case "color": return new CssColorValue(min, max);
      case "url": return new CssUrlValue(min, max);
      case "string": return new CssStringValue(min, max);
      case "id": return new CssIdValue(min, max);
      case "urange": return new CssUrangeValue(min, max);
      case "expression": return new CssExpressionValue(min, max);
      // Any unrecognized element name falls back to an any-value that keeps the node's min and
      // max.
      default: return new CssAnyValueImpl(min, max);
    }
  }

  /**
   * A linear scan of the cached list, loading it on first use. A null name matches every
   * descriptor of the kind; otherwise ids compare ignoring case. The isInstance check makes the
   * unchecked cast hold.
   */
  @SuppressWarnings("unchecked")
  private static <T extends CssElementDescriptor> List<T> find(Class<T> kind, String name) {
    List<T> result = new ArrayList<>();
    for (CssElementDescriptor d : descriptors()) {
      if (kind.isInstance(d) && (name == null || d.getId().equalsIgnoreCase(name))) result.add((T)d);
    }
    return result;
  }

  /** Plain CSS: the stylesheet (of a file or a style tag) is CSS, or the element is in none. */
  @Override
  public boolean isMyContext(PsiElement context) {
    // A null or invalid element counts as plain CSS, so this provider answers even when there is
    // no context to examine.
    return context == null || !context.isValid() || CssPsiUtil.getStylesheetLanguage(context) == CSSLanguage.INSTANCE;
  }

  @Override
  public CssPropertyDescriptor getPropertyDescriptor(String propertyName, PsiElement context) {
    // The context is not used; the lookup goes straight to the factory tables by name.
    return CssElementDescriptorFactory.getDescriptor(propertyName);
  }

  @Override
  public Collection<? extends CssPropertyDescriptor> findPropertyDescriptors(String propertyName, PsiElement context) {
    CssPropertyDescriptor descriptor = getPropertyDescriptor(propertyName, context);
    return descriptor == null ? Collections.emptyList() : Collections.singletonList(descriptor);
  }

  @Override
  public Collection<? extends CssFunctionDescriptor> findFunctionDescriptors(String functionName, PsiElement context) {
    // CssPropertyUtil removes any vendor prefix before the ids are matched.
    return find(CssFunctionDescriptor.class, CssPropertyUtil.getElementNameWithoutVendorPrefix(functionName));
  }

  @Override
  public Collection<? extends CssPseudoSelectorDescriptor> findPseudoSelectorDescriptors(String name) {
    return find(CssPseudoSelectorDescriptor.class, CssPropertyUtil.getElementNameWithoutVendorPrefix(name));
  }

  @Override
  public Collection<? extends CssPseudoSelectorDescriptor> getAllPseudoSelectorDescriptors(PsiElement context) {
    // The context is not used: every pseudo-class and pseudo-element from all five tables is
    // returned.
    return find(CssPseudoSelectorDescriptor.class, null);
  }

  @Override
  public Collection<? extends CssMediaFeatureDescriptor> findMediaFeatureDescriptors(String name, PsiElement context) {
    // Unlike functions and pseudo-selectors, media feature names are matched as given, with no
    // prefix stripping.
    return find(CssMediaFeatureDescriptor.class, name);
  }

  /** The kind of the nearest at-rule around the element; NONE inside a plain ruleset (or outside any rule). */
  @Override
  public CssContextType getCssContextType(PsiElement context) {
    // Walks up the parents and stops at the first match, so the nearest enclosing construct
    // decides. A declaration in a ruleset inside @media gives NONE, because the ruleset is met
    // before the at-rule.
    for (PsiElement e = context; e != null; e = e.getParent()) {
      if (e instanceof CssMediaFeature) return CssContextType.MEDIA;
      if (e instanceof CssRuleset) return CssContextType.NONE;
      if (e instanceof CssAtRuleImpl) return ((CssAtRuleImpl)e).getContextType();
    }
    return CssContextType.NONE;
  }

  @Override
  public CssValueValidator getValueValidator() {
    return myValidator;
  }

  /** An HTML tag name (case ignored). */
  @Override
  public boolean isPossibleSelector(String selector, PsiElement context) {
    // The selector is lower-cased with Locale.US before a linear search of the tag-name array, so
    // "DIV" and "div" search for the same string.
    return ArrayUtil.contains(selector.toLowerCase(Locale.US), HtmlUtil.getHtmlTagNames());
  }

  @Override
  public PsiReference getStyleReference(PsiElement element, int start, int end, boolean caseSensitive) {
    return new HtmlCssClassOrIdReference(element, start, end, caseSensitive, true);
  }
}
