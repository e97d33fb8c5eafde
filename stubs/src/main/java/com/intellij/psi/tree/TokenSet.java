// Stand-in for the host's token set: a set of element types, indexed by their registry number.
package com.intellij.psi.tree;

import com.intellij.psi.TokenType;

import java.util.Arrays;
import java.util.BitSet;

public class TokenSet {
  public static final TokenSet EMPTY = new TokenSet(new BitSet());
  public static final TokenSet ANY = new TokenSet(null);
  public static final TokenSet WHITE_SPACE = create(TokenType.WHITE_SPACE);

  /** null for ANY. */
  private final BitSet mySet;

  private TokenSet(BitSet set) {
    mySet = set;
  }

  public static TokenSet create(IElementType... types) {
    BitSet set = new BitSet();
    for (IElementType t : types) {
      if (t != null && t.getIndex() >= 0) set.set(t.getIndex());
    }
    return new TokenSet(set);
  }

  public static TokenSet orSet(TokenSet... sets) {
    BitSet set = new BitSet();
    for (TokenSet s : sets) {
      if (s.mySet == null) return ANY;
      set.or(s.mySet);
    }
    return new TokenSet(set);
  }

  public static TokenSet andNot(TokenSet a, TokenSet b) {
    BitSet set = a.mySet == null ? allTypes() : (BitSet)a.mySet.clone();
    if (b.mySet == null) return EMPTY;
    set.andNot(b.mySet);
    return new TokenSet(set);
  }

  public boolean contains(IElementType t) {
    if (t == null) return false;
    return mySet == null || (t.getIndex() >= 0 && mySet.get(t.getIndex()));
  }

  public IElementType[] getTypes() {
    BitSet set = mySet == null ? allTypes() : mySet;
    return set.stream().mapToObj(i -> IElementType.find((short)i)).toArray(IElementType[]::new);
  }

  private static BitSet allTypes() {
    BitSet set = new BitSet();
    set.set(0, IElementType.count());
    return set;
  }

  @Override
  public String toString() {
    return Arrays.toString(getTypes());
  }
}
