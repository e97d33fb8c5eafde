package com.intellij.jpa.engine;

import com.intellij.jpa.ql.QlFile;
import com.intellij.jpa.ql.QlTypes;
import com.intellij.lang.ASTNode;
import com.intellij.persistence.run.ScriptModel;
import com.intellij.psi.TokenType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * The statement of a JPA console's input file. While it runs, the names of its select items are the columns
 * its rows are expected to have: an item's alias, else the item's text.
 */
public class QlScriptModel implements ScriptModel {
  private final QlFile myFile;
  private ASTNode myCurrent;

  public QlScriptModel(QlFile file) {
    myFile = file;
  }

  public Iterator<String> statements() {
    List<ASTNode> statements = new ArrayList<ASTNode>();
    for (ASTNode child = myFile.getNode().getFirstChildNode(); child != null; child = child.getTreeNext()) {
      if (child.getElementType() != TokenType.WHITE_SPACE && child.getTextLength() > 0) statements.add(child);
    }
    final Iterator<ASTNode> it = statements.iterator();
    return new Iterator<String>() {
      public boolean hasNext() {
        return it.hasNext();
      }

      public String next() {
        myCurrent = it.next();
        return myCurrent.getText().trim();
      }
    };
  }

  public List<String> getExpectedColumnNames() {
    ASTNode select = myCurrent == null ? null : findSelectClause(myCurrent);
    if (select == null) return Collections.emptyList();
    List<String> names = new ArrayList<String>();
    for (ASTNode item = select.getFirstChildNode(); item != null; item = item.getTreeNext()) {
      // Keywords, commas and white space are leaves; each select item is an element of its own.
      if (item.getFirstChildNode() == null) continue;
      names.add(item.getElementType() == QlTypes.QL_ALIAS_DEFINITION ? item.getLastChildNode().getText() : item.getText());
    }
    return names;
  }

  /** The first select clause in text order: the statement's own, ahead of any in its subqueries. */
  private static ASTNode findSelectClause(ASTNode node) {
    if (node.getElementType() == QlTypes.QL_SELECT_CLAUSE) return node;
    for (ASTNode child = node.getFirstChildNode(); child != null; child = child.getTreeNext()) {
      ASTNode found = findSelectClause(child);
      if (found != null) return found;
    }
    return null;
  }
}
