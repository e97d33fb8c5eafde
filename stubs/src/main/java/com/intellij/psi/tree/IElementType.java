// Stand-in for the host's element/token type: a debug name and a language, numbered in one registry so token sets can index them.
package com.intellij.psi.tree;

import com.intellij.lang.Language;

import java.util.ArrayList;
import java.util.List;

public class IElementType {
  public static final IElementType[] EMPTY_ARRAY = new IElementType[0];
  private static final List<IElementType> ourRegistry = new ArrayList<>();

  private final String myDebugName;
  private final Language myLanguage;
  private final short myIndex;

  public IElementType(String debugName, Language language) {
    this(debugName, language, true);
  }

  protected IElementType(String debugName, Language language, boolean register) {
    myDebugName = debugName;
    myLanguage = language == null ? Language.ANY : language;
    synchronized (ourRegistry) {
      if (register) {
        // No limit is checked here, unlike IntelliJ, which reports an error once the registry
        // passes the short range; past 32767 types the cast gives negative indexes, which TokenSet
        // skips.
        myIndex = (short)ourRegistry.size();
        ourRegistry.add(this);
      }
      else {
        myIndex = -1;
      }
    }
  }

  public Language getLanguage() {
    return myLanguage;
  }

  public final short getIndex() {
    return myIndex;
  }

  public static IElementType find(short index) {
    synchronized (ourRegistry) {
      return index >= 0 && index < ourRegistry.size() ? ourRegistry.get(index) : null;
    }
  }

  /** Selects element types; also a java.util.function.Predicate, so enumerate takes it. */
  public interface Predicate extends java.util.function.Predicate<IElementType> {
    boolean matches(IElementType type);

    @Override
    default boolean test(IElementType type) {
      return matches(type);
    }
  }

  public static IElementType[] enumerate(java.util.function.Predicate<? super IElementType> p) {
    synchronized (ourRegistry) {
      return ourRegistry.stream().filter(p).toArray(IElementType[]::new);
    }
  }

  static int count() {
    synchronized (ourRegistry) {
      return ourRegistry.size();
    }
  }

  @Override
  public String toString() {
    return myDebugName;
  }
}
