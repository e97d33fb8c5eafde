/*
 * Matches the elements of a CSS value against a value grammar by exhaustive search over positions.
 * The constructors collect the value elements into a list, and mapValue starts the grammar at
 * position 0. matchOccurrences handles repetition and separators, matchOnce splits leaves from
 * groups, and matchUnordered tries every order of children for AND and ANY groups. Each returns
 * the set of positions it can reach; the largest becomes the match end. Leaf failures record the
 * furthest failing position and node, which mapValue turns into the deepest failure.
 */
package com.intellij.psi.css.impl.descriptor.value;

import com.intellij.psi.PsiElement;
import com.intellij.psi.css.CssElementDescriptorProvider;
import com.intellij.psi.css.CssTerm;
import com.intellij.psi.css.CssTermList;
import com.intellij.psi.css.descriptor.value.CssValueDescriptor;
import com.intellij.psi.css.descriptor.value.CssValueValidator;
import com.intellij.psi.css.impl.CssElementTypes;
import com.intellij.psi.css.impl.util.scheme.CssElementDescriptorProviderImpl;
import com.intellij.psi.css.impl.util.table.CssDescriptorsUtil;
import com.intellij.psi.tree.IElementType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Maps the elements of a value (its terms and the ',' and '/' between them) onto a value grammar. Each grammar node may
 * take the elements in several ways; the mapping keeps every way and reports the one that takes the most elements.
 */
public class CssValueDescriptorMapper {
  /**
   * Value elements in document order. A position is an index into this list, and position n means
   * the first n elements have been taken.
   */
  private final List<PsiElement> myElements = new ArrayList<>();
  private final CssValueValidator myValidator;
  /**
   * The furthest position where a leaf failed, and that leaf. mapValue resets both before each
   * search, and matchOnce updates them.
   */
  private int myFailurePosition = -1;
  private CssValueDescriptor myFailureDescriptor;

  /** Maps the whole term list. */
  public CssValueDescriptorMapper(PsiElement value) {
    if (value != null) {
      for (PsiElement child = value.getFirstChild(); child != null; child = child.getNextSibling()) {
        // Whitespace and other tokens are skipped. Only terms, term lists, commas and slashes
        // become positions.
        if (isValueElement(child)) myElements.add(child);
      }
    }
    myValidator = validator(value);
  }

  /** Maps the elements from the term on, up to the stop element. */
  public CssValueDescriptorMapper(PsiElement term, PsiElement stopElement) {
    for (PsiElement e = term; e != null; e = e.getNextSibling()) {
      // The starting term is always taken, even if it is not a value element. The stop element is
      // taken only if it is a value element, and then ends the walk. If it is never reached, the
      // walk runs to the last sibling.
      if (e == term || isValueElement(e)) myElements.add(e);
      if (e == stopElement) break;
    }
    myValidator = validator(term);
  }

  private static CssValueValidator validator(PsiElement context) {
    CssElementDescriptorProvider provider = CssDescriptorsUtil.findDescriptorProvider(context);
    // When no provider is found for the context, a validator over a new default provider is used
    // instead.
    return provider != null ? provider.getValueValidator() : new CssValueValidatorImpl(new CssElementDescriptorProviderImpl());
  }

  private static boolean isValueElement(PsiElement element) {
    if (element instanceof CssTerm || element instanceof CssTermList) return true;
    // An element without an AST node has no element type, so it is not a value element.
    IElementType type = element.getNode() == null ? null : element.getNode().getElementType();
    return type == CssElementTypes.CSS_COMMA || type == CssElementTypes.CSS_SLASH;
  }

  public CssValueMatchData mapValue(CssValueDescriptor descriptor) {
    myFailurePosition = -1;
    myFailureDescriptor = null;
    Set<Integer> ends = matchOccurrences(descriptor, 0);
    // The longest way wins. An end of 0 means only the empty match fitted, while -1 means there
    // was no way at all.
    int best = ends.stream().max(Integer::compare).orElse(-1);
    CssValueMatchData deepest = null;
    // The furthest leaf failure is kept only when it lies at or beyond the best end. For example,
    // with ends {2} a failure at 3 is reported, but a failure at 1 is hidden by the longer match.
    if (myFailureDescriptor != null && (best < 0 || myFailurePosition >= best)) {
      deepest = new CssValueMatchData(myFailureDescriptor, false, elementBefore(myFailurePosition), null);
    }
    // Matched is true when any prefix, even an empty one, fits the grammar. The last matched
    // element shows how far the match got.
    return new CssValueMatchData(descriptor, best >= 0, best >= 0 ? elementBefore(best) : null, deepest);
  }

  private PsiElement elementBefore(int position) {
    // Position 0, or a position past the list, means no element was taken, so the result is null.
    return position > 0 && position <= myElements.size() ? myElements.get(position - 1) : null;
  }

  /** The positions after the node's occurrences (min to max, parted by the parent's separator) from the position. */
  private Set<Integer> matchOccurrences(CssValueDescriptor descriptor, int position) {
    int min = descriptor.getMinOccur();
    // A max below 1 means the node may repeat without limit.
    int max = descriptor.getMaxOccur() < 1 ? Integer.MAX_VALUE : descriptor.getMaxOccur();
    CssValueDescriptor separator = descriptor instanceof CssGroupValue ? ((CssGroupValue)descriptor).getValuesSeparator() : null;
    Set<Integer> result = new LinkedHashSet<>();
    Set<Integer> current = Collections.singleton(position);
    // A node whose minimum is 0 may also take nothing and leave the position unchanged.
    if (min <= 0) result.add(position);
    for (int count = 1; count <= max && !current.isEmpty(); count++) {
      Set<Integer> next = new LinkedHashSet<>();
      for (int start : current) {
        // From the second occurrence on, a group's separator must match first. For example, a
        // comma-separated group over a , b goes from 0 to 1, over the comma to 2, then to 3.
        Set<Integer> starts = count > 1 && separator != null ? matchOnce(separator, start) : Collections.singleton(start);
        for (int s : starts) next.addAll(matchOnce(descriptor, s));
      }
      // Once past the minimum, ends already reached in the previous round are dropped. This way, a
      // repetition that takes no element does not keep the loop running.
      if (count > min) next.removeAll(current);
      // Ends count only from the minimum on, so with min 2 the positions after a single occurrence
      // are not results.
      if (count >= min) result.addAll(next);
      current = next;
    }
    return result;
  }

  /** The positions after one occurrence of the node from the position. */
  private Set<Integer> matchOnce(CssValueDescriptor descriptor, int position) {
    if (!(descriptor instanceof CssGroupValue)) {
      // A leaf takes exactly one element, and only when the validator accepts that element for it.
      if (position < myElements.size() && myValidator.isValid(myElements.get(position), descriptor)) return Collections.singleton(position + 1);
      // Because the test is >=, a later leaf failing at the same position replaces the recorded
      // node.
      if (position >= myFailurePosition) {
        myFailurePosition = position;
        myFailureDescriptor = descriptor;
      }
      return Collections.emptySet();
    }
    CssGroupValue group = (CssGroupValue)descriptor;
    List<CssValueDescriptor> children = new ArrayList<>(group.getChildren());
    switch (group.getType()) {
      case OR: {
        Set<Integer> result = new LinkedHashSet<>();
        // The union of what each alternative child reaches, with that child's own repetition.
        for (CssValueDescriptor child : children) result.addAll(matchOccurrences(child, position));
        return result;
      }
      case ALL: {
        // Children in order, each one starting from every end the previous child reached. If any
        // child reaches nothing, the group reaches nothing.
        Set<Integer> current = Collections.singleton(position);
        for (CssValueDescriptor child : children) {
          Set<Integer> next = new LinkedHashSet<>();
          for (int p : current) next.addAll(matchOccurrences(child, p));
          current = next;
        }
        return current;
      }
      default:
        // AND and ANY share the unordered search. The flag says whether every required child must
        // be used before an end counts.
        return matchUnordered(children, new boolean[children.size()], position, group.getType() == CssGroupValue.Type.AND);
    }
  }

  /** AND takes every child once in any order (an optional child may be left out); ANY takes one or more. */
  private Set<Integer> matchUnordered(List<CssValueDescriptor> children, boolean[] used, int position, boolean all) {
    Set<Integer> result = new LinkedHashSet<>();
    boolean complete = true;
    boolean any = false;
    for (int i = 0; i < children.size(); i++) {
      if (used[i]) {
        any = true;
        continue;
      }
      if (children.get(i).getMinOccur() > 0) complete = false;
    }
    // The position is an end for AND when every unused child is optional, and for ANY when at
    // least one child has been used.
    if (all ? complete : any) result.add(position);
    for (int i = 0; i < children.size(); i++) {
      if (used[i]) continue;
      used[i] = true;
      for (int end : matchOccurrences(children.get(i), position)) {
        // Only a child occurrence that takes at least one element leads deeper. An empty
        // occurrence never marks the child as used further down, which keeps the recursion finite.
        if (end > position) result.addAll(matchUnordered(children, used, end, all));
      }
      // Clearing the flag restores the array for the next choice of child. Because every order is
      // tried, the cost can grow factorially with the number of children.
      used[i] = false;
    }
    return result;
  }
}
