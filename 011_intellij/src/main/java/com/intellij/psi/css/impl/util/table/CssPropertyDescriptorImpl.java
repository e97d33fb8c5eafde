/*
 * Describes one CSS property from the property tables: its name, the CssPropertyInfo entries of
 * every table listing it, and an optional value grammar tree set later through setValue. Most
 * metadata (description, spec URL, context types, media groups, shorthand names) is read from the
 * infos, taking the first answer found in info order or the union of all. The grammar tree drives
 * completion variants, validation of declaration terms and a lazily built CssValueDescriptor,
 * which setValue resets. Shorthand declarations are split back into per-property terms either by
 * the four-side box rule or by matching each term against the expanded properties' own descriptors
 * from CssElementDescriptorFactory.
 */
package com.intellij.psi.css.impl.util.table;

import com.intellij.icons.AllIcons;
import com.intellij.psi.PsiElement;
import com.intellij.psi.css.CssDeclaration;
import com.intellij.psi.css.CssPropertyDescriptor;
import com.intellij.psi.css.CssPropertyInfo;
import com.intellij.psi.css.CssPropertyValue;
import com.intellij.psi.css.CssTerm;
import com.intellij.psi.css.CssTermList;
import com.intellij.psi.css.CssTermType;
import com.intellij.psi.css.descriptor.BrowserVersion;
import com.intellij.psi.css.descriptor.CssContextType;
import com.intellij.psi.css.descriptor.CssMediaGroup;
import com.intellij.psi.css.descriptor.value.CssValueDescriptor;
import com.intellij.psi.css.impl.CssTermTypes;
import com.intellij.psi.css.impl.descriptor.value.CssAngleValue;
import com.intellij.psi.css.impl.descriptor.value.CssAnyValueImpl;
import com.intellij.psi.css.impl.descriptor.value.CssFrequencyValue;
import com.intellij.psi.css.impl.descriptor.value.CssFunctionInvocationValue;
import com.intellij.psi.css.impl.descriptor.value.CssGroupValue;
import com.intellij.psi.css.impl.descriptor.value.CssIntegerValue;
import com.intellij.psi.css.impl.descriptor.value.CssLengthValue;
import com.intellij.psi.css.impl.descriptor.value.CssNameValue;
import com.intellij.psi.css.impl.descriptor.value.CssNumberValue;
import com.intellij.psi.css.impl.descriptor.value.CssPercentageValue;
import com.intellij.psi.css.impl.descriptor.value.CssPropertyReferenceValue;
import com.intellij.psi.css.impl.descriptor.value.CssResolutionValue;
import com.intellij.psi.css.impl.descriptor.value.CssStringValue;
import com.intellij.psi.css.impl.descriptor.value.CssTextValue;
import com.intellij.psi.css.impl.descriptor.value.CssTimeValue;
import com.intellij.psi.css.impl.descriptor.value.CssUrlValue;
import com.intellij.psi.css.impl.util.completion.IntegerUserLookup;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import javax.swing.Icon;

/** A property of the CSS tables: the infos of the tables that list it and the value grammar they give. */
public class CssPropertyDescriptorImpl implements CssPropertyDescriptor {
  /**
   * Side words in the order box shorthands list their expansions; isBoxSides checks the i-th
   * expanded name against the i-th word.
   */
  private static final List<String> BOX_SIDES = Arrays.asList("top", "right", "bottom", "left");

  private final String myPropertyName;
  private final CssPropertyInfo[] myInfos;
  /**
   * Grammar tree; null means unrestricted: every value is valid, no variants are offered, and the
   * value descriptor accepts anything.
   */
  private CssPropertyValueImpl myValue;
  /**
   * Cached conversion of myValue, built on the first getValueDescriptor call.
   */
  private CssValueDescriptor myValueDescriptor;

  public CssPropertyDescriptorImpl(String propertyName, CssPropertyInfo[] infos) {
    myPropertyName = propertyName;
    // The array is stored as given, and getInfos hands out that same array.
    myInfos = infos;
  }

  public void setValue(CssPropertyValueImpl value) {
    myValue = value;
    // Clearing the cache makes the next getValueDescriptor convert the new tree.
    myValueDescriptor = null;
  }

  public CssPropertyValueImpl getValue() {
    return myValue;
  }

  public CssPropertyInfo[] getInfos() {
    return myInfos;
  }

  @Override
  public String getPropertyName() {
    return myPropertyName;
  }

  @Override
  public String toCanonicalName(String propertyName) {
    // Ignores the stored name and folds whatever name is passed, with Locale.US so the result
    // doesn't depend on the default locale.
    return propertyName.toLowerCase(java.util.Locale.US);
  }

  @Override
  public String getId() {
    return myPropertyName;
  }

  @Override
  public String getPresentableName() {
    return myPropertyName;
  }

  @Override
  public String getElementTypeName() {
    return "property";
  }

  @Override
  public String getDescription() {
    // The first non-null description wins, so an empty string from an earlier info beats text from
    // a later one.
    for (CssPropertyInfo info : myInfos) {
      if (info.getDescription() != null) return info.getDescription();
    }
    // Empty rather than null, so getDocumentationString can test isEmpty.
    return "";
  }

  /** The description and, where the tables give one, the specification link. */
  @Override
  public String getDocumentationString(PsiElement context) {
    // Builds HTML: the bold name, then the description and the link, each after a line break.
    StringBuilder sb = new StringBuilder("<b>").append(myPropertyName).append("</b>");
    if (!getDescription().isEmpty()) sb.append("<br/>").append(getDescription());
    // The link text is the presentable name of the first info's version, which need not be the
    // info that supplied the URL.
    if (getSpecificationUrl() != null) sb.append("<br/><a href=\"").append(getSpecificationUrl()).append("\">").append(getCssVersion().getPresentableName()).append("</a>");
    return sb.toString();
  }

  @Override
  public String getSpecificationUrl() {
    for (CssPropertyInfo info : myInfos) {
      // First non-null URL in info order; null when no table gives one, which leaves the link out
      // of the documentation.
      if (info.getUrl() != null) return info.getUrl();
    }
    return null;
  }

  /** The version of the first table that lists the property. */
  @Override
  public CssVersion getCssVersion() {
    // An empty info array gives UNKNOWN instead of indexing past the end.
    return myInfos.length == 0 ? CssVersion.UNKNOWN : myInfos[0].getVersion();
  }

  @Override
  public BrowserVersion[] getBrowsers() {
    // No browser data is kept: always the shared empty array.
    return BrowserVersion.EMPTY_ARRAY;
  }

  @Override
  public CssContextType[] getAllowedContextTypes() {
    // LinkedHashSet drops duplicates across infos and keeps first-seen order.
    Set<CssContextType> result = new LinkedHashSet<>();
    for (CssPropertyInfo info : myInfos) result.addAll(Arrays.asList(info.getContextTypes()));
    return result.toArray(new CssContextType[0]);
  }

  @Override
  public boolean isAllowedInContextType(CssContextType contextType) {
    List<CssContextType> allowed = Arrays.asList(getAllowedContextTypes());
    // ANY in the list fits every context type; otherwise some info must list the type. With no
    // infos nothing is allowed.
    return allowed.contains(CssContextType.ANY) || allowed.contains(contextType);
  }

  @Override
  public CssMediaGroup[] getMediaGroups() {
    Set<CssMediaGroup> result = new LinkedHashSet<>();
    for (CssPropertyInfo info : myInfos) result.addAll(Arrays.asList(info.getMediaGroups()));
    return result.toArray(new CssMediaGroup[0]);
  }

  @Override
  public Icon getIcon() {
    return AllIcons.Css.Atrule;
  }

  @Override
  public PsiElement[] getDeclarations(PsiElement context) {
    // Always empty, whatever the context.
    return PsiElement.EMPTY_ARRAY;
  }

  @Override
  public boolean isShorthandValue() {
    // Must agree with expand, which returns the names of the first info that has any.
    for (CssPropertyInfo info : myInfos) {
      if (info.getShorthandNames().length > 0) return true;
    }
    return false;
  }

  @Override
  public String[] expand(CssDeclaration declaration) {
    for (CssPropertyInfo info : myInfos) {
      // The declaration is not consulted; the names come only from the infos.
      if (info.getShorthandNames().length > 0) return info.getShorthandNames();
    }
    return new String[0];
  }

  /**
   * Box shorthands (four sides) take 1-4 terms by the usual rule (top, right = top, bottom = top, left = right). Other
   * shorthands give each term to the first expanded property, in order, whose grammar takes it.
   */
  @Override
  public PsiElement[] getShorthandPsiValue(CssDeclaration declaration, String propertyName) {
    String[] names = expand(declaration);
    CssTermList value = declaration.getValue();
    CssTerm[] terms = value == null ? new CssTerm[0] : value.getTerms();
    int index = Arrays.asList(names).indexOf(propertyName);
    // Null, not an empty array, when the property is not among the expanded names or the
    // declaration has no terms.
    if (index < 0 || terms.length == 0) return null;
    // The box rule applies only to exactly four names whose i-th entry contains the i-th side
    // word, e.g. margin-top, margin-right, margin-bottom, margin-left.
    if (names.length == 4 && isBoxSides(names)) {
      // Row n-1 maps each side index to the term used when n terms are written. E.g. three terms
      // "a b c" asked for left (index 3): rule[2][3] is 1, so left gets b, the same as right.
      int[][] rule = {{0, 0, 0, 0}, {0, 1, 0, 1}, {0, 1, 2, 1}, {0, 1, 2, 3}};
      // More than four terms clamp to the four-term row, so terms past the fourth are ignored.
      return new PsiElement[]{terms[rule[Math.min(terms.length, 4) - 1][index]]};
    }
    // Descriptors come from the factory, not the context's provider; the break stops one term from
    // being claimed by two names, terms no name accepts are dropped, and the result may be empty
    // or hold several terms.
    List<PsiElement> result = new ArrayList<>();
    for (CssTerm term : terms) {
      for (String name : names) {
        CssPropertyDescriptor descriptor = CssElementDescriptorFactory.getDescriptor(name);
        if (descriptor != null && descriptor.isValidValue(term)) {
          if (name.equals(propertyName)) result.add(term);
          break;
        }
      }
    }
    return result.toArray(PsiElement.EMPTY_ARRAY);
  }

  /**
   * Expects at least four names, which the caller checks first; matching is by substring, so any
   * name containing the side word passes.
   */
  private static boolean isBoxSides(String[] names) {
    for (int i = 0; i < 4; i++) {
      if (!names[i].contains(BOX_SIDES.get(i))) return false;
    }
    return true;
  }

  @Override
  public boolean allowsIntegerWithoutSuffix() {
    // Unsuffixed integers are allowed when any node of the grammar tree has an IntegerUserLookup
    // as its value; no grammar gives false.
    return myValue != null && hasIntegerLookup(myValue);
  }

  private static boolean hasIntegerLookup(CssPropertyValueImpl value) {
    // Depth-first, stopping at the first hit.
    if (value.getValue() instanceof IntegerUserLookup) return true;
    for (CssPropertyValueImpl child : value.getChildren()) {
      if (hasIntegerLookup(child)) return true;
    }
    return false;
  }

  @Override
  public Object[] getAllVariants() {
    List<Object> result = new ArrayList<>();
    // A null context makes collectVariants walk the fixed children rather than context-dependent
    // ones.
    if (myValue != null) collectVariants(myValue, null, result);
    return result.toArray();
  }

  @Override
  public Object[] getVariants(PsiElement contextElement) {
    return myValue == null ? new Object[0] : gatherVariants(contextElement, myValue);
  }

  /** The keywords and lookups of the values that completion offers at the context element. */
  protected Object[] gatherVariants(PsiElement contextElement, CssPropertyValueImpl... values) {
    List<Object> result = new ArrayList<>();
    for (CssPropertyValueImpl value : values) collectVariants(value, contextElement, result);
    return result.toArray();
  }

  private static void collectVariants(CssPropertyValue value, PsiElement context, List<Object> result) {
    // An incomplete node is skipped together with its whole subtree.
    if (value instanceof CssPropertyValueImpl && !((CssPropertyValueImpl)value).isComplete()) return;
    Object variant = value.getValue();
    // Null and empty values are not offered, and de-duplication by equals keeps the first
    // occurrence, so order follows a pre-order walk of the tree.
    if (variant != null && !"".equals(variant) && !result.contains(variant)) result.add(variant);
    // With a context, children come from getDynamicVariants, which receives the context element;
    // without one, from the fixed children.
    List<? extends CssPropertyValue> children = context != null && value instanceof CssPropertyValueImpl
                                                ? ((CssPropertyValueImpl)value).getDynamicVariants(context) : value.getChildren();
    for (CssPropertyValue child : children) collectVariants(child, context, result);
  }

  /** Every term of the declaration holding the element (or the element's own term) fits the grammar. */
  @Override
  public boolean isValidValue(PsiElement element) {
    if (myValue == null) return true;
    // A term is checked alone; any other element is checked through its enclosing term list, so
    // one non-matching term makes the whole value invalid.
    if (element instanceof CssTerm) return myValue.isValueBelongs(element);
    CssTermList list = PsiTreeUtil.getParentOfType(element, CssTermList.class, false);
    // Outside any term list the element itself is tested.
    if (list == null) return myValue.isValueBelongs(element);
    for (CssTerm term : list.getTerms()) {
      if (!myValue.isValueBelongs(term)) return false;
    }
    return true;
  }

  /** The grammar of the tables, as value descriptors. */
  @Override
  public CssValueDescriptor getValueDescriptor() {
    // Converted once, then served from the cache until setValue replaces the tree.
    if (myValueDescriptor == null) myValueDescriptor = myValue == null ? new CssAnyValueImpl(0, -1) : convert(myValue);
    return myValueDescriptor;
  }

  /**
   * Checks run in a fixed order and the first match wins: non-String lookups, functions, strings,
   * property references, images, then any node with children as a group, then a non-empty String
   * value as a name, else an any-value. Each result carries the node's own min and max counts.
   */
  private static CssValueDescriptor convert(CssPropertyValueImpl value) {
    int min = value.getMinCount();
    int max = value.getMaxCount();
    // A CssLookupValue whose value is a String falls through and becomes a group or keyword below.
    if (value instanceof CssLookupValue && !(value.getValue() instanceof String)) return lookupDescriptor(value, min, max);
    if (value instanceof CssFunctionPropertyValue) return new CssFunctionInvocationValue(((CssFunctionPropertyValue)value).getFunctionName(), min, max);
    if (value instanceof CssStringPropertyValue) return new CssStringValue(min, max);
    if (value instanceof CssReferencePropertyValue) return new CssPropertyReferenceValue(value.getRefName(), min, max);
    if (value instanceof CssImageValue) {
      // Images become a choice of url(), linear-gradient() and radial-gradient(), each matched
      // once.
      return new CssGroupValue(CssGroupValue.Type.OR, null, min, max).addChild(new CssUrlValue(1, 1))
        .addChild(new CssFunctionInvocationValue("linear-gradient", 1, 1)).addChild(new CssFunctionInvocationValue("radial-gradient", 1, 1));
    }
    if (!value.getChildren().isEmpty()) {
      // GROUP maps to ALL; every other type maps by identical enum name, so both enums must share
      // those names or valueOf throws IllegalArgumentException.
      CssGroupValue.Type type = value.getType() == CssTableValue.Type.GROUP ? CssGroupValue.Type.ALL : CssGroupValue.Type.valueOf(value.getType().name());
      String delimiter = value.getValuesDelimiter();
      // A table delimiter becomes a text value matched once; no delimiter gives a null separator.
      CssGroupValue group = new CssGroupValue(type, delimiter == null ? null : new CssTextValue(delimiter, 1, 1), min, max);
      for (CssPropertyValueImpl child : value.getChildren()) group.addChild(convert(child));
      return group;
    }
    // Only childless leaves get here; an empty String value, such as the generic-family node's,
    // ends as an any-value instead of a name.
    if (value.getValue() instanceof String && !((String)value.getValue()).isEmpty()) return new CssNameValue((String)value.getValue(), false, min, max);
    return new CssAnyValueImpl(min, max);
  }

  private static CssValueDescriptor lookupDescriptor(CssPropertyValueImpl lookup, int min, int max) {
    // One alternative per recognised term type, each matched once; the group carries the node's
    // counts. Term types not handled below add nothing, so a lookup with only those gives an empty
    // group.
    CssGroupValue group = new CssGroupValue(CssGroupValue.Type.OR, null, min, max);
    List<CssTermType> types = ((CssLookupValue)lookup).getTermTypes();
    if (types.contains(CssTermTypes.LENGTH)) group.addChild(new CssLengthValue(1, 1));
    // NUMBER is dropped when LENGTH is present, e.g. the border width lookup with LENGTH and
    // NUMBER yields a length alternative only.
    if (types.contains(CssTermTypes.NUMBER) && !types.contains(CssTermTypes.LENGTH)) group.addChild(new CssNumberValue(1, 1));
    if (types.contains(CssTermTypes.INTEGER)) group.addChild(new CssIntegerValue(1, 1));
    if (types.contains(CssTermTypes.PERCENTAGE)) group.addChild(new CssPercentageValue(1, 1));
    if (types.contains(CssTermTypes.ANGLE)) group.addChild(new CssAngleValue(1, 1));
    if (types.contains(CssTermTypes.TIME)) group.addChild(new CssTimeValue(1, 1));
    if (types.contains(CssTermTypes.FREQUENCY)) group.addChild(new CssFrequencyValue(1, 1));
    if (types.contains(CssTermTypes.RESOLUTION)) group.addChild(new CssResolutionValue(1, 1));
    if (types.contains(CssTermTypes.URI)) group.addChild(new CssUrlValue(1, 1));
    if (types.contains(CssTermTypes.COLOR)) group.addChild(new com.intellij.psi.css.impl.descriptor.value.CssColorValue(1, 1));
    // Counter and rect term types become invocations of functions with those names.
    if (types.contains(CssTermTypes.COUNTER)) group.addChild(new CssFunctionInvocationValue("counter", 1, 1));
    if (types.contains(CssTermTypes.RECT)) group.addChild(new CssFunctionInvocationValue("rect", 1, 1));
    return group;
  }

  @Override
  public String toString() {
    return myPropertyName;
  }
}
