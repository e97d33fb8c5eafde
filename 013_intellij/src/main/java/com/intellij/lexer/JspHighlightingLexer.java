package com.intellij.lexer;

import com.intellij.psi.impl.source.jsp.el.ELLexer;
import com.intellij.psi.impl.source.parsing.jsp.JspLexer;
import com.intellij.psi.jsp.JspTokenType;
import com.intellij.psi.jsp.el.ELTokenType;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.xml.XmlTokenType;

import java.util.ArrayList;
import java.util.List;

/**
 * JspLexer's tokens for highlighting: the name that follows a tag or directive start is a tag name, and each EL holder
 * is split into its EL tokens.
 */
public class JspHighlightingLexer extends LexerBase {
  private final JspLexer myLexer = new JspLexer();
  private final List<IElementType> myTypes = new ArrayList<>();
  private final List<Integer> myStarts = new ArrayList<>();
  private int myIndex;

  @Override
  public void start(CharSequence buffer, int startOffset, int endOffset, int initialState) {
    myTypes.clear();
    myStarts.clear();
    myIndex = 0;
    myLexer.start(buffer, startOffset, endOffset, initialState);
    IElementType previous = null;
    for (IElementType type; (type = myLexer.getTokenType()) != null; myLexer.advance()) {
      if (type == ELTokenType.JSP_EL_HOLDER) {
        ELLexer el = new ELLexer();
        el.start(buffer, myLexer.getTokenStart(), myLexer.getTokenEnd(), 0);
        for (; el.getTokenType() != null; el.advance()) add(el.getTokenType(), el.getTokenStart());
      }
      else if (type == XmlTokenType.XML_NAME && (previous == XmlTokenType.XML_START_TAG_START ||
                                                 previous == XmlTokenType.XML_END_TAG_START ||
                                                 previous == JspTokenType.JSP_DIRECTIVE_START)) {
        add(XmlTokenType.XML_TAG_NAME, myLexer.getTokenStart());
      }
      else {
        add(type, myLexer.getTokenStart());
      }
      if (type != XmlTokenType.XML_WHITE_SPACE) previous = type;
    }
    myStarts.add(endOffset);
  }

  private void add(IElementType type, int start) {
    myTypes.add(type);
    myStarts.add(start);
  }

  @Override
  public int getState() {
    return 0;
  }

  @Override
  public IElementType getTokenType() {
    return myIndex < myTypes.size() ? myTypes.get(myIndex) : null;
  }

  @Override
  public int getTokenStart() {
    return myStarts.get(Math.min(myIndex, myTypes.size()));
  }

  @Override
  public int getTokenEnd() {
    return myStarts.get(Math.min(myIndex + 1, myTypes.size()));
  }

  @Override
  public void advance() {
    myIndex++;
  }

  @Override
  public CharSequence getBufferSequence() {
    return myLexer.getBufferSequence();
  }

  @Override
  public int getBufferEnd() {
    return myLexer.getBufferEnd();
  }
}
