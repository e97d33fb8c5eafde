// Stand-in for the CoffeeScript plug-in's own token types: the word equality operators and the splat, as plain types.
package org.bralarex.lang.lexer;

import com.intellij.psi.tree.IElementType;
import org.bralarex.CoffeeScriptLanguage;

public interface CoffeeScriptTokenTypes {
  IElementType EQ_EQ_EQ = new IElementType("EQ_EQ_EQ", CoffeeScriptLanguage.INSTANCE);
  IElementType NOT_EQ_EQ = new IElementType("NOT_EQ_EQ", CoffeeScriptLanguage.INSTANCE);
  IElementType SPLAT = new IElementType("SPLAT", CoffeeScriptLanguage.INSTANCE);
}
