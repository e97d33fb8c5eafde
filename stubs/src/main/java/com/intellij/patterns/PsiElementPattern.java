// Stand-in for the host's PSI element pattern: a class test plus conditions on the parents, enclosing elements and the neighbouring leaves; each condition makes a new pattern.
package com.intellij.patterns;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiFileSystemItem;
import com.intellij.psi.tree.IElementType;
import com.intellij.util.ProcessingContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

public class PsiElementPattern<T extends PsiElement, Self extends PsiElementPattern<T, Self>> implements ElementPattern<T>, Cloneable {
  private final Class<T> myClass;
  private List<Predicate<PsiElement>> myConditions = new ArrayList<>();

  protected PsiElementPattern(Class<T> aClass) {
    myClass = aClass;
  }

  @Override
  public boolean accepts(Object o, ProcessingContext context) {
    if (!myClass.isInstance(o)) return false;
    for (Predicate<PsiElement> c : myConditions) {
      if (!c.test((PsiElement)o)) return false;
    }
    return true;
  }

  /** A new pattern: this one's conditions and the condition (a pattern never changes, as in the host). */
  @SuppressWarnings("unchecked")
  protected Self with(Predicate<PsiElement> condition) {
    try {
      PsiElementPattern<T, Self> copy = (PsiElementPattern<T, Self>)clone();
      copy.myConditions = new ArrayList<>(myConditions);
      copy.myConditions.add(condition);
      return (Self)copy;
    }
    catch (CloneNotSupportedException e) {
      throw new IllegalStateException(e);
    }
  }

  /** Some parent (not the element itself) is of the class. */
  public Self inside(Class<? extends PsiElement> aClass) {
    return with(e -> {
      for (PsiElement p = e.getParent(); p != null; p = p.getParent()) {
        if (aClass.isInstance(p)) return true;
      }
      return false;
    });
  }

  public Self withParent(Class<? extends PsiElement> aClass) {
    return withSuperParent(1, aClass);
  }

  /** The parent that many levels up is of the class. */
  public Self withSuperParent(int level, Class<? extends PsiElement> aClass) {
    return with(e -> {
      PsiElement p = e;
      for (int i = 0; i < level && p != null; i++) p = p.getParent();
      return aClass.isInstance(p);
    });
  }

  /** The parent that many levels up matches the pattern. */
  public Self withSuperParent(int level, ElementPattern<?> pattern) {
    return with(e -> {
      PsiElement p = e;
      for (int i = 0; i < level && p != null; i++) p = p.getParent();
      return p != null && pattern.accepts(p);
    });
  }

  /** The element matches one of the patterns. */
  public Self andOr(ElementPattern<?>... patterns) {
    return with(e -> {
      for (ElementPattern<?> p : patterns) {
        if (p.accepts(e)) return true;
      }
      return false;
    });
  }

  /** The virtual file of the element's file (of the original file, for a copy) matches. */
  public Self inVirtualFile(ElementPattern<?> pattern) {
    return with(e -> {
      PsiFile file = e.getContainingFile();
      return file != null && file.getOriginalFile().getVirtualFile() != null && pattern.accepts(file.getOriginalFile().getVirtualFile());
    });
  }

  /** The nearest non-blank leaf before the element has one of the texts. */
  public Self afterLeaf(String... texts) {
    return with(e -> {
      PsiElement leaf = prevLeaf(e);
      while (leaf != null && (leaf.getText() == null || leaf.getText().trim().isEmpty())) leaf = prevLeaf(leaf);
      return leaf != null && Arrays.asList(texts).contains(leaf.getText());
    });
  }

  private static PsiElement prevLeaf(PsiElement e) {
    PsiElement p = e;
    while (p != null && p.getPrevSibling() == null) p = p.getParent();
    if (p == null) return null;
    PsiElement leaf = p.getPrevSibling();
    while (leaf.getLastChild() != null) leaf = leaf.getLastChild();
    return leaf;
  }

  /** The element itself or some parent matches the pattern. */
  public Self inside(ElementPattern<? extends PsiElement> pattern) {
    return with(e -> {
      for (PsiElement p = e; p != null; p = p.getParent()) {
        if (pattern.accepts(p)) return true;
      }
      return false;
    });
  }

  private static PsiElement nextLeaf(PsiElement e) {
    PsiElement p = e;
    while (p != null && p.getNextSibling() == null) p = p.getParent();
    if (p == null) return null;
    PsiElement leaf = p.getNextSibling();
    while (leaf.getFirstChild() != null) leaf = leaf.getFirstChild();
    return leaf;
  }

  /** The next leaf (skipping those the skip pattern takes) matches the pattern. */
  public Self beforeLeafSkipping(ElementPattern<?> skip, ElementPattern<?> pattern) {
    return with(e -> {
      PsiElement leaf = nextLeaf(e);
      while (leaf != null && skip.accepts(leaf)) leaf = nextLeaf(leaf);
      return leaf != null && pattern.accepts(leaf);
    });
  }

  public Self withElementType(com.intellij.psi.tree.TokenSet types) {
    return with(e -> e.getNode() != null && types.contains(e.getNode().getElementType()));
  }

  public Self withElementType(IElementType type) {
    return with(e -> e.getNode() != null && e.getNode().getElementType() == type);
  }

  /** The file holding the element (its containing file, else the nearest file among its parents) matches. */
  public Self inFile(ElementPattern<? extends PsiFile> pattern) {
    return with(e -> {
      PsiFile file = e.getContainingFile();
      for (PsiElement p = e; file == null && p != null; p = p.getParent()) {
        if (p instanceof PsiFile) file = (PsiFile)p;
      }
      return file != null && pattern.accepts(file);
    });
  }

  /** The name of a file or directory element matches. */
  public Self withName(ElementPattern<String> pattern) {
    return with(e -> {
      String name = e instanceof PsiFile ? ((PsiFile)e).getName() : e instanceof PsiFileSystemItem ? ((PsiFileSystemItem)e).getName() : null;
      return name != null && pattern.accepts(name);
    });
  }

  public static class Capture<T extends PsiElement> extends PsiElementPattern<T, Capture<T>> {
    protected Capture(Class<T> aClass) {
      super(aClass);
    }
  }

  /** The element also matches the pattern. */
  public Self and(ElementPattern<?> pattern) {
    return with(e -> pattern.accepts(e));
  }

  public Self andNot(ElementPattern<?> pattern) {
    return with(e -> !pattern.accepts(e));
  }

  public Self withText(String text) {
    return with(e -> text.equals(e.getText()));
  }

  public Self withText(ElementPattern<String> pattern) {
    return with(e -> pattern.accepts(e.getText()));
  }

  public Self withParent(ElementPattern<?> pattern) {
    return with(e -> e.getParent() != null && pattern.accepts(e.getParent()));
  }

  /** Whitespace, a comment, an error element or an element without text. */
  public Self whitespaceCommentEmptyOrError() {
    return with(e -> e instanceof com.intellij.psi.PsiWhiteSpace || e instanceof com.intellij.psi.PsiComment ||
                     e instanceof com.intellij.psi.PsiErrorElement || e.getTextLength() == 0);
  }

  /** The previous leaf (skipping those the skip pattern takes) matches the pattern. */
  public Self afterLeafSkipping(ElementPattern<?> skip, ElementPattern<?> pattern) {
    return with(e -> {
      PsiElement leaf = prevLeaf(e);
      while (leaf != null && skip.accepts(leaf)) leaf = prevLeaf(leaf);
      return leaf != null && pattern.accepts(leaf);
    });
  }

  public Self afterLeaf(ElementPattern<?> pattern) {
    return afterLeafSkipping(psiElementWhitespace(), pattern);
  }

  private static ElementPattern<Object> psiElementWhitespace() {
    return (o, context) -> o instanceof com.intellij.psi.PsiWhiteSpace || o instanceof com.intellij.psi.PsiComment;
  }

  /** The previous sibling (skipping those the skip pattern takes) matches the pattern. */
  public Self afterSiblingSkipping(ElementPattern<?> skip, ElementPattern<?> pattern) {
    return with(e -> {
      PsiElement sibling = e.getPrevSibling();
      while (sibling != null && skip.accepts(sibling)) sibling = sibling.getPrevSibling();
      return sibling != null && pattern.accepts(sibling);
    });
  }
}
