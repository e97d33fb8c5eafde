/*
 * Keeps the known directive tokens in one array and exposes it two ways: as a TokenSet for the
 * parser's membership test, and as a list the lexer builds its text lookup from. A directive type
 * is only lexed and parsed once it is listed here.
 */
package com.jetbrains.php.blade.psi;

import com.intellij.psi.tree.TokenSet;

import java.util.Arrays;
import java.util.List;

import static com.jetbrains.php.blade.psi.BladeTokenTypes.*;

public class BladeTokenSets {
  private static final BladeDirectiveElementType[] DIRECTIVE_TYPES = {
    EXTENDS_DIRECTIVE, INCLUDE_DIRECTIVE, FOREACH_DIRECTIVE, IF_DIRECTIVE, ELSEIF_DIRECTIVE, WHILE_DIRECTIVE, SECTION_DIRECTIVE,
    YIELD_DIRECTIVE, UNLESS_DIRECTIVE, FOR_DIRECTIVE, LANG_DIRECTIVE, CHOICE_DIRECTIVE, EACH_DIRECTIVE, FORELSE_DIRECTIVE,
    ELSE_DIRECTIVE, ENDIF_DIRECTIVE, ENDFOREACH_DIRECTIVE, ENDFOR_DIRECTIVE, ENDWHILE_DIRECTIVE, ENDUNLESS_DIRECTIVE, EMPTY_DIRECTIVE,
    ENDFORELSE_DIRECTIVE, STOP_DIRECTIVE, SHOW_DIRECTIVE, ENDSECTION_DIRECTIVE, PARENT_DIRECTIVE};

  public static final TokenSet DIRECTIVES = TokenSet.create(DIRECTIVE_TYPES);

  private BladeTokenSets() {
  }

  /** Every known directive. */
  public static List<BladeDirectiveElementType> getDirectiveTypes() {
    // Arrays.asList gives a fixed-size view of the array, so callers cannot add or remove
    // directives through it.
    return Arrays.asList(DIRECTIVE_TYPES);
  }
}
