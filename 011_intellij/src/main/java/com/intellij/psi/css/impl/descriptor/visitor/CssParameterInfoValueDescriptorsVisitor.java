/*
 * Renders a tree of CSS value descriptors as one line of grammar-like text, such as "[a |
 * b]{1,3}", and records where one chosen descriptor lies in that text. The constructor widens the
 * given descriptor upward and stores it with all its ancestors. The visit methods append to one
 * shared builder, and on entering and leaving any stored descriptor they narrow a start/end range
 * onto the innermost one. Read the text and offsets only after the tree has accepted this visitor.
 */
package com.intellij.psi.css.impl.descriptor.visitor;

import com.intellij.psi.css.descriptor.value.CssValueDescriptor;
import com.intellij.psi.css.impl.descriptor.value.CssGroupValue;
import com.intellij.psi.css.impl.descriptor.value.CssValueDescriptorVisitorImpl;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.xml.util.XmlStringUtil;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CssParameterInfoValueDescriptorsVisitor extends CssValueDescriptorVisitorImpl {
  @NotNull
  private final StringBuilder myParameterInfoBuilder = new StringBuilder();
  /**
   * When true, every string passed through append is XML-escaped, including separators such as "
   * && ".
   */
  private final boolean myEscapeXml;
  /**
   * Holds the adjusted descriptor plus every ancestor; isHighlightingDescriptor matches by
   * identity, so an equal but distinct descriptor does not count.
   */
  private final HashSet<CssValueDescriptor> myHighlightingDescriptors = ContainerUtil.newHashSet();

  /**
   * Both offsets stay -1 if no stored descriptor is visited, for example when the constructor
   * received null.
   */
  private int myHighlightingStart = -1;
  private int myHighlightingEnd = -1;

  /**
   * @param highlightingDescriptor descriptor to be highlighted
   * @param escapeXml escape xml chars in parameter info
   */
  public CssParameterInfoValueDescriptorsVisitor(@Nullable CssValueDescriptor highlightingDescriptor, boolean escapeXml) {
    this.myEscapeXml = escapeXml;
    highlightingDescriptor = adjustHighlightingDescriptor(highlightingDescriptor);
    while (highlightingDescriptor != null) {
      myHighlightingDescriptors.add(highlightingDescriptor);
      highlightingDescriptor = highlightingDescriptor.getParent();
    }
  }

  @NotNull
  public String getParameterInfo() {
    return myParameterInfoBuilder.toString();
  }

  /**
   * @return -1 if no highlighting info available
   */
  public int getHighlightingStart() {
    return myHighlightingStart;
  }

  /**
   * @return -1 if no highlighting info available
   */
  public int getHighlightingEnd() {
    return myHighlightingEnd;
  }


  @Override
  public void visitGroupValue(@NotNull CssGroupValue groupValue) {
    // The start is taken before any of this group's text is appended.
    if (isHighlightingDescriptor(groupValue)) {
      updateHighlightingStart();
    }

    String presentableName = groupValue.getPresentableName();
    // An empty name means the group is shown through its children; a named group prints only its
    // name, and its children are not visited.
    if (presentableName.isEmpty()) {
      Collection<CssValueDescriptor> children = groupValue.getChildren();
      Iterator<CssValueDescriptor> childrenIterator = children.iterator();
      CssValueDescriptor parent = groupValue.getParent();
      CssGroupValue.Type groupValueType = groupValue.getType();
      // Brackets are added only for a nested group with more than one child, unless it is an ALL
      // group with min and max occurrences both exactly 1; a nested two-child OR group prints as
      // "[a | b]".
      boolean withBrackets =
        parent != null &&
        children.size() > 1 &&
        (groupValueType != CssGroupValue.Type.ALL || groupValue.getMinOccur() != 1 || groupValue.getMaxOccur() != 1);

      if (withBrackets) {
        append("[");
      }

      CssValueDescriptor separator = groupValue.getValuesSeparator();
      // An explicit separator descriptor takes precedence over the type default; for example, an
      // OR group with children a and b gives "a | b".
      String separatorString = separator != null ? separator.getPresentableName() : getDefaultGroupSeparator(groupValueType);
      while (childrenIterator.hasNext()) {
        childrenIterator.next().accept(this);
        if (childrenIterator.hasNext()) {
          append(separatorString);
        }
      }

      if (withBrackets) {
        append("]");
      }
    }
    else {
      append(presentableName);
    }
    // Qualifiers are appended before the end is recorded, so a trailing "?" or "{2}" falls inside
    // the highlighted range.
    addExtraQualifiers(groupValue);
    if (isHighlightingDescriptor(groupValue)) {
      updateHighlightingEnd();
    }
  }

  @Override
  public void visitValue(@NotNull CssValueDescriptor value) {
    if (isHighlightingDescriptor(value)) {
      updateHighlightingStart();
    }

    append(value.getPresentableName());
    addExtraQualifiers(value);

    if (isHighlightingDescriptor(value)) {
      updateHighlightingEnd();
    }
  }

  private void updateHighlightingStart() {
    // The start keeps the largest entry offset seen: if an ancestor is entered at 0 and its
    // highlighted child at 5, the start becomes 5.
    if (myHighlightingStart < 0 || myHighlightingStart < myParameterInfoBuilder.length()) {
      myHighlightingStart = myParameterInfoBuilder.length();
    }
  }

  private void updateHighlightingEnd() {
    // The end keeps the smallest exit offset: the innermost descriptor exits first and sets it,
    // and ancestors exiting later at larger offsets leave it unchanged.
    if (myHighlightingEnd < 0 || myHighlightingEnd > myParameterInfoBuilder.length()) {
      myHighlightingEnd = myParameterInfoBuilder.length();
    }
  }

  private boolean isHighlightingDescriptor(CssValueDescriptor value) {
    return ContainerUtil.containsIdentity(myHighlightingDescriptors, value);
  }

  private static String getDefaultGroupSeparator(CssGroupValue.Type groupValueType) {
    if (groupValueType == CssGroupValue.Type.OR) {
      return " | ";
    }
    if (groupValueType == CssGroupValue.Type.ANY) {
      return " || ";
    }
    if (groupValueType == CssGroupValue.Type.AND) {
      return " && ";
    }
    // ALL and any other type join children with a single space.
    return " ";
  }

  private void addExtraQualifiers(@NotNull CssValueDescriptor value) {
    int minOccur = value.getMinOccur();
    int maxOccur = value.getMaxOccur();
    // Checks run in order and the first match wins. A max below 1 is shown as unbounded: min 0 max
    // 0 gives "*", min 2 max 2 gives "{2}", min 1 max 3 gives "{1,3}", min 1 max 0 gives "+", min
    // 0 max 1 gives "?", and min 1 max 1 adds nothing.
    if (maxOccur < 1 && minOccur < 1) {
      append("*");
    }
    else if (minOccur == maxOccur && minOccur > 1) {
      append("{").append(minOccur).append("}");
    }
    else if (maxOccur > 1 && minOccur > 0) {
      append("{").append(minOccur).append(",").append(maxOccur).append("}");
    }
    else if (maxOccur < 1) {
      append("+");
    }
    else if (minOccur < 1) {
      append("?");
    }
  }

  private StringBuilder append(@NotNull String string) {
    return myParameterInfoBuilder.append(this.myEscapeXml ? XmlStringUtil.escapeString(string) : string);
  }

  @Nullable
  private static CssValueDescriptor adjustHighlightingDescriptor(@Nullable CssValueDescriptor descriptor) {
    if (descriptor == null) {
      return null;
    }
    CssValueDescriptor parent = descriptor.getParent();
    // Climbing never reaches the root group, and non-ALL parents are always climbed. For example,
    // a value that is the first child of an ALL group G nested in the root becomes G, so all of G
    // is highlighted; as G's second child it would stay itself.
    while (parent != null && parent instanceof CssGroupValue && parent.getParent() != null) {
      CssGroupValue.Type type = ((CssGroupValue)parent).getType();
      if (type == CssGroupValue.Type.ALL) {
        CssValueDescriptor firstChild = ContainerUtil.getFirstItem(((CssGroupValue)parent).getChildren());
        // stop climbing once the descriptor is not the first child of an ALL group
        if (firstChild != descriptor) {
          break;
        }
      }
      descriptor = parent;
      parent = parent.getParent();
    }
    return descriptor;
  }

}
