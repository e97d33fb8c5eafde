/*
 * Holds editable attribute-list state on top of an optional existing JSAttributeList and renders
 * it back as ECMAScript L4 source. Callers override the access type or namespace, remove the
 * access modifier, set individual modifiers, add attributes or drop the original ones; any value
 * left unset falls back to the wrapped list. computeText renders, in order, the bracketed
 * attributes, the conditional-compile reference, override, the access keyword or namespace, then
 * the remaining modifiers. applyTo parses that text and splices it into the owner in place of the
 * owner's current attribute list.
 */
package com.intellij.lang.javascript.validation.fixes;

import com.intellij.lang.javascript.JavaScriptSupportLoader;
import com.intellij.lang.javascript.psi.JSVariable;
import com.intellij.lang.javascript.psi.ecmal4.JSAttribute;
import com.intellij.lang.javascript.psi.ecmal4.JSAttributeList;
import com.intellij.lang.javascript.psi.ecmal4.JSAttributeListOwner;
import com.intellij.lang.javascript.psi.ecmal4.JSAttributeNameValuePair;
import com.intellij.lang.javascript.psi.ecmal4.JSConditionalCompileVariableReference;
import com.intellij.lang.javascript.psi.impl.JSChangeUtil;
import com.intellij.lang.javascript.psi.resolve.JSResolveUtil;
import com.intellij.lang.javascript.psi.stubs.JSAttributeListStub;
import com.intellij.lang.javascript.refactoring.JSVisibilityUtil;
import com.intellij.openapi.util.Pair;
import com.intellij.psi.PsiElement;
import com.intellij.util.Function;
import com.intellij.util.containers.ContainerUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class JSAttributeListWrapper {
  /**
   * Fixes the order in which modifiers are written; OVERRIDE is listed but skipped in the modifier
   * loop because computeText writes it earlier, before the access keyword.
   */
  private static final JSAttributeList.ModifierType[] MODIFIERS = {JSAttributeList.ModifierType.OVERRIDE, JSAttributeList.ModifierType.VIRTUAL, JSAttributeList.ModifierType.STATIC,
                                                    JSAttributeList.ModifierType.FINAL, JSAttributeList.ModifierType.NATIVE, JSAttributeList.ModifierType.DYNAMIC};

  @Nullable
  private final JSAttributeList myAttributeList;
  @Nullable
  private JSAttributeList.AccessType myAccessTypeOverride;
  /**
   * Explicit per-modifier overrides; a modifier with no key here is read from the wrapped list,
   * and a false value suppresses a modifier the original has.
   */
  private Map<JSAttributeList.ModifierType,Boolean> myModifiers = new HashMap<JSAttributeList.ModifierType,Boolean>();
  @Nullable
  private String myNamespace;
  private final List<Attribute> myAdditionalAttributes = new ArrayList<Attribute>();
  private boolean myRemoveOriginalAttributes;
  /**
   * When set, it hides both the access type and the namespace; overrideAccessType and
   * overrideNamespace clear it again.
   */
  private boolean myNullAccessModifier;

  @Nullable
  public String getConditionalCompileVariableReference() {
    if (myAttributeList == null) return null;

    final JSConditionalCompileVariableReference reference = myAttributeList.getConditionalCompileVariableReference();
    return reference != null ? reference.getText() : null;
  }

  public JSAttributeListWrapper(@Nullable JSAttributeList list) {
    myAttributeList = list;
  }

  /**
   * The access type and namespace exclude each other: setting one clears the other and cancels a
   * pending removeAccessModifier.
   */
  public void overrideAccessType(@NotNull JSAttributeList.AccessType accessType) {
    myAccessTypeOverride = accessType;
    myNamespace = null;
    myNullAccessModifier = false;
  }
  
  public void overrideNamespace(@NotNull String namespace) {
    myNamespace = namespace;
    myAccessTypeOverride = null;
    myNullAccessModifier = false;
  }

  public void removeAccessModifier() {
    myNullAccessModifier = true;
  }

  /**
   * Precedence is the removal flag, then the access override, then a namespace override (which
   * hides the original access type), and only then the original explicit access type.
   */
  private JSAttributeList.AccessType getAccessType() {
    if (myNullAccessModifier) {
      return null;
    }
    if (myAccessTypeOverride != null) {
      return myAccessTypeOverride;
    }
    if (myNamespace != null) {
      return null;
    }
    return myAttributeList != null ? myAttributeList.getExplicitAccessType() : null;
  }

  /**
   * Mirrors getAccessType: an access-type override hides the original namespace, just as a
   * namespace override hides the original access type.
   */
  @Nullable
  private String getNamespace() {
    if (myNullAccessModifier) {
      return null;
    }
    if (myNamespace != null) {
      return myNamespace;
    }
    if (myAccessTypeOverride != null) {
      return null;
    }
    return myAttributeList != null ? myAttributeList.getNamespace() : null;
  }

  /**
   * An override wins; otherwise the stub is consulted when the list has one, else the explicit
   * modifier on the PSI, and a missing list means no modifiers.
   */
  private boolean hasModifier(JSAttributeList.ModifierType modifier) {
    Boolean res = myModifiers.get(modifier); 
    if (res != null) {
      return res.booleanValue();
    }

    if (myAttributeList == null) return false;
    JSAttributeListStub stub = (JSAttributeListStub)myAttributeList.getStub();
    return stub != null ? stub.hasModifier(modifier) : myAttributeList.hasExplicitModifier(modifier);
  }

  public void overrideModifiers(boolean setIfModifier, JSAttributeList.ModifierType... modifiers) {
    for(JSAttributeList.ModifierType modifier:modifiers) {
      overrideModifier(modifier, setIfModifier);
    }
  }

  public void overrideModifier(JSAttributeList.ModifierType modifier, boolean setIfModifier) {
    myModifiers.put(modifier, setIfModifier);
  }

  @Nullable
  public String getNamespaceValue() {
    return myAttributeList != null ? JSResolveUtil.getNamespaceValue(myAttributeList):null;
  }

  /**
   * Stores one name/value pair; with a null attrValue it renders as a simple value, so
   * addAttribute("Event", null, "change") gives [Event("change")], while addAttribute("Bindable",
   * "event", "x") gives [Bindable(event="x")].
   */
  public void addAttribute(String attName, String attrValue, String value) {
    myAdditionalAttributes.add(new Attribute(attName, Collections.singletonList(Pair.create(attrValue, value))));
  }

  /**
   * Builds a fresh list on each call, with the original attributes (unless dropped) first and the
   * added ones after them in insertion order.
   */
  private List<Attribute> getAttributes() {
    List<Attribute> attributes = new ArrayList<Attribute>();
    if (myAttributeList != null && !myRemoveOriginalAttributes) {
      attributes.addAll(
        ContainerUtil.map(myAttributeList.getAttributes(), ATTRIBUTE_MAPPER)
      );
    }
    attributes.addAll(myAdditionalAttributes);
    return attributes;
  }

  /**
   * Items are separated by single spaces, so an original attribute [A], the override modifier, an
   * access type and STATIC render as "[A] override <access keyword> static"; with nothing set and
   * no wrapped list the result is empty.
   */
  public String computeText() {
    StringBuilder buf = new StringBuilder();
    // Add attributes;
    for(Attribute attribute:getAttributes()) {
      appendWithSpace(buf, "[");
      buf.append(attribute.name);

      // A single pair with a null name renders as ("v"); any other non-empty pair list renders as
      // (n1="v1",n2="v2"); an empty list renders no parentheses.
      if (attribute.getSimpleValue() != null) {
        buf.append("(\"").append(attribute.getSimpleValue()).append("\")");
      } else if (!attribute.nameValuePairs.isEmpty()) {
        buf.append("(");
        for(int i = 0; i < attribute.nameValuePairs.size(); ++i) {
          if (i > 0) buf.append(",");
          final Pair<String, String> value = attribute.nameValuePairs.get(i);

          buf.append(value.first).append("=").append("\"").append(value.second).append("\"");
        }
        buf.append(")");
      }
      buf.append("]");
    }
    String compileVariableReference = getConditionalCompileVariableReference();
    if (compileVariableReference != null) appendWithSpace(buf, compileVariableReference);
    if (hasModifier(JSAttributeList.ModifierType.OVERRIDE)) appendWithSpace(buf, JSAttributeList.ModifierType.OVERRIDE.keyword);
    JSAttributeList.AccessType accessType = getAccessType();
    // A namespace is written only when there is no access type; the two override setters keep at
    // most one of them set.
    if (accessType != null) {
      appendWithSpace(buf, JSVisibilityUtil.getVisibilityKeyword(accessType));
    } else {
      String namespace = getNamespace();
      if (namespace != null) appendWithSpace(buf, namespace);
    }
    // Add modifiers
    for (final JSAttributeList.ModifierType modifier : MODIFIERS) {
      if (modifier == JSAttributeList.ModifierType.OVERRIDE) continue;
      if (hasModifier(modifier)) appendWithSpace(buf, modifier.keyword);
    }
    return buf.toString();
  }

  public void removeOriginalAttributes() {
    myRemoveOriginalAttributes = true;
  }

  /**
   * The owner must have a non-null attribute list; for a variable the list's siblings belong to
   * the parent, so the parent's children are edited.
   */
  public void applyTo(JSAttributeListOwner psiElement) {
    JSAttributeList attributeList = psiElement.getAttributeList();
    String newText = computeText();

    PsiElement elementOwner = psiElement instanceof JSVariable?psiElement.getParent():psiElement;
    if (newText.length() > 0) {
      // The text is parsed with a trailing space, and the parsed node plus its next sibling are
      // inserted as one range.
      PsiElement list = JSChangeUtil.createJSTreeFromText(psiElement.getProject(), newText + " ", JavaScriptSupportLoader.ECMA_SCRIPT_L4).getPsi();
      PsiElement after;
      // An empty list (no children) is deleted alone and the new text goes before its old next
      // sibling; otherwise the list and its next sibling are removed and the insertion point is
      // the sibling after that.
      if (attributeList.getFirstChild() == null) {
        after = attributeList.getNextSibling();
        attributeList.delete();
      } else {
        after = attributeList.getNextSibling().getNextSibling();
        elementOwner.deleteChildRange(attributeList, attributeList.getNextSibling());
      }
      elementOwner.addRangeBefore(list, list.getNextSibling(), after);
    } else {
      // When the text is empty, a non-empty list is removed along with its next sibling, and an
      // empty list is left in place.
      if (attributeList.getFirstChild() != null) {
        elementOwner.deleteChildRange(attributeList, attributeList.getNextSibling());
      }
    }
  }

  private static void appendWithSpace(StringBuilder buf, String content) {
    if (buf.length() > 0) buf.append(" ");
    buf.append(content);
  }

  /**
   * Immutable snapshot of one attribute: its name and its (name, value) pairs, taken from the PSI
   * or added by the caller.
   */
  private static class Attribute {
    public final String name;
    public final List<Pair<String,String>> nameValuePairs;

    @Nullable
    public String getSimpleValue() {
      // A simple value is exactly one pair whose name is null, e.g. [Event("x")]; anything else
      // renders as named pairs.
      return nameValuePairs.size() == 1 && nameValuePairs.get(0).first == null ? nameValuePairs.get(0).second : null;
    }

    public Attribute(final String _name, final List<Pair<String, String>> _attrs) {
      name = _name;
      nameValuePairs = Collections.unmodifiableList(_attrs);
    }
  }

  private static final Function<JSAttributeNameValuePair, Pair<String, String>> VALUE_MAPPER = new Function<JSAttributeNameValuePair, Pair<String, String>>() {
    public Pair<String, String> fun(final JSAttributeNameValuePair _nameValuePair) {
      return Pair.create(_nameValuePair.getName(), _nameValuePair.getSimpleValue());
    }
  };

  /**
   * Converts each PSI attribute into an Attribute snapshot, using VALUE_MAPPER to turn each
   * name/value pair into a Pair of name and simple value.
   */
  private static final Function<JSAttribute, Attribute> ATTRIBUTE_MAPPER  = new Function<JSAttribute, Attribute>() {
    public Attribute fun(final JSAttribute attribute) {
      return new Attribute(
          attribute.getName(),
          ContainerUtil.map(
            attribute.getValues(),
            VALUE_MAPPER
          )
      );
    }
  };
}
