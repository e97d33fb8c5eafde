/*
 * Indexes Ext JS class definitions. The controller lists models/stores/views/controllers, "ref"
 * and "config" produce implicit getter and apply functions. "alias" and "xtype" register xtype
 * names as root-namespace variables, each with a typedef pointing to the defining class and
 * prefixed with '@'. Calls to Ext.reg and Ext.ComponentMgr.registerType register xtypes the same
 * way, and Ext.apply with a $className property sets the visitor's class name.
 * resolveContextFromProperty reads an xtype from an object literal or from its enclosing literal.
 */
package com.intellij.lang.javascript.frameworks.extjs;

import com.intellij.lang.javascript.index.FrameworkIndexingHandler;
import com.intellij.lang.javascript.index.JSSymbolVisitor;
import com.intellij.lang.javascript.psi.JSArgumentList;
import com.intellij.lang.javascript.psi.JSArrayLiteralExpression;
import com.intellij.lang.javascript.psi.JSCallExpression;
import com.intellij.lang.javascript.psi.JSElement;
import com.intellij.lang.javascript.psi.JSExpression;
import com.intellij.lang.javascript.psi.JSFunction;
import com.intellij.lang.javascript.psi.JSLiteralExpression;
import com.intellij.lang.javascript.psi.JSObjectLiteralExpression;
import com.intellij.lang.javascript.psi.JSProperty;
import com.intellij.lang.javascript.psi.JSReferenceExpression;
import com.intellij.lang.javascript.psi.JSReturnStatement;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.PsiElement;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.Contract;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class Ext4FrameworkHandler extends FrameworkIndexingHandler {
  private static final String MODELS = "models";
  private static final String STORES = "stores";
  private static final String VIEWS = "views";
  private static final String CONTROLLERS = "controllers";
  private static final String REF = "ref";
  private static final String CONFIG = "config";
  private static final String ALIAS = "alias";
  public static final String EXT_XTYPE_PROPERTY = "xtype";

  static final char EXT_XTYPE_TYPEDEF_MARK = '@'; // prefix marking a typedef name as an Ext xtype

  @Override
  public boolean processProperty(String name, @Nullable final JSElement value, final JSSymbolVisitor visitor) {
    // Each quoted identifier gets a getter named after the item and the singular list name. For
    // example, stores: ['users'] yields getUsersStore. The suffix is computed once, on the first
    // valid item, by dropping the last character. Items such as 'app.Users' are not Java
    // identifiers and are skipped.
    if ((MODELS.equals(name) || STORES.equals(name) || VIEWS.equals(name) || CONTROLLERS.equals(name)) &&
        value instanceof JSArrayLiteralExpression) {
      String suffix = null;
      for (JSExpression e : ((JSArrayLiteralExpression)value).getExpressions()) {
        if (e instanceof JSLiteralExpression) {
          String s = StringUtil.stripQuotesAroundValue(e.getText());
          if (s.length() > 0 && StringUtil.isJavaIdentifier(s)) {
            if (suffix == null) {
              suffix = StringUtil.toTitleCase(name);
              suffix = suffix.substring(0, suffix.length() - 1);
            }
            s = StringUtil.toTitleCase(s);
            visitor.processImplicitGetter("get" + s + suffix, e);
          }
        }
      }
    }
    else if (REF.equals(name) && value instanceof JSLiteralExpression) {
      final String s = StringUtil.stripQuotesAroundValue(value.getText());
      if (s.length() > 0 && StringUtil.isJavaIdentifier(s)) {
        visitor.processImplicitGetter("get" + StringUtil.toTitleCase(s), value);
      }
    }
    else if (CONFIG.equals(name) && value instanceof JSObjectLiteralExpression) {
      final JSObjectLiteralExpression objectLiteral = (JSObjectLiteralExpression)value;
      visitor.addAccessorsFromObjectLiteral(objectLiteral);
      JSSymbolVisitor.forEachIdentifierProperty(objectLiteral, new JSSymbolVisitor.PropertyProcessor() {
          @Override
          public void process(final String titleCasedPropName, JSProperty property) {
            visitor.processImplicitFunction("apply" + titleCasedPropName, property);
          }
      });
    } else if (isXTypeDefinition(name, value)) {
      // Entries from "xtype" are used as they are. Entries from "alias" must start with "widget.",
      // which is stripped, so 'widget.userlist' becomes userlist and 'plugin.foo' is dropped.
      boolean isExt = ALIAS.equals(name);
      // value → property → object literal; that literal is checked for being the body passed to
      // define.
      String className = findExtClassName(value.getParent().getParent());
      List<String> aliases = new ArrayList<String>();
      // The value may be an array of names or a single literal; any other expression yields no
      // aliases.
      final List<JSExpression> expressions =
        value instanceof JSArrayLiteralExpression ? Arrays.asList(((JSArrayLiteralExpression)value).getExpressions()) :
        value instanceof JSLiteralExpression ? Collections.singletonList(((JSExpression)value)) : Collections.<JSExpression>emptyList();
      for (JSExpression expression : expressions) {
        if (expression instanceof JSLiteralExpression && ((JSLiteralExpression)expression).isQuotedLiteral()) {
          aliases.add(StringUtil.stripQuotesAroundValue(expression.getText()));
        }
      }
      for (String alias : aliases) {
        // Without a class name nothing is registered, but the property still counts as handled and
        // returns false.
        boolean addAlias = className != null;
        if (isExt) {
          final String widgetPrefix = "widget.";
          if (alias.startsWith(widgetPrefix)) {
            alias = alias.substring(widgetPrefix.length());
          } else {
            addAlias = false;
          }
        }
        if (addAlias) {
          visitor.processImplicitVariable(visitor.getNamespace().getRootNs(), alias, value);
          // The typedef maps the xtype to the marked class name, for example userlist →
          // "@App.view.UserList", located at the value's offset.
          visitor.addTypedefName(alias, markExtXType(className), value.getTextOffset());
        }
      }
      return false;
    } else {
      return true;
    }
    // Every handled branch returns false; only properties matching no branch return true.
    return false;
  }

  @Nullable
  private static String findExtClassName(final PsiElement configObject) {
    if (!(configObject instanceof JSObjectLiteralExpression)) return null;
    PsiElement parent = configObject.getParent();
    PsiElement element = configObject;
    if (parent instanceof JSReturnStatement) {
      parent = PsiTreeUtil.getParentOfType(parent, JSFunction.class);
      if (parent != null) {
        element = parent;
        parent = parent.getParent();
      }
    }
    if (!(parent instanceof JSArgumentList)) return null;
    final JSExpression[] arguments = ((JSArgumentList)parent).getArguments();
    // The literal, or its wrapping function, must be exactly the second argument, not some other
    // argument or a nested value.
    if (arguments.length < 2 || element != arguments[1]) return null;
    if (!(arguments[0] instanceof JSLiteralExpression) || !((JSLiteralExpression)arguments[0]).isQuotedLiteral()) return null;
    PsiElement callExpression = parent.getParent();
    if (!(callExpression instanceof JSCallExpression)) return null;
    final JSExpression methodExpression = ((JSCallExpression)callExpression).getMethodExpression();
    if (!(methodExpression instanceof JSReferenceExpression) ||
        !"define".equals(((JSReferenceExpression)methodExpression).getReferencedName())) return null;
    return StringUtil.unquoteString(arguments[0].getText());
  }

  @Contract("_, null -> false")
  private static boolean isXTypeDefinition(final String name, final JSElement value) {
    if (value == null) return false;
    if (ALIAS.equals(name)) return true;
    if (!EXT_XTYPE_PROPERTY.equals(name)) return false;
    PsiElement property = value.getParent();
    if (!(property instanceof JSProperty)) return false;
    PsiElement argumentList = property.getParent().getParent();
    if (!(argumentList instanceof JSArgumentList)) return false;
    PsiElement callExpression = argumentList.getParent();
    if (!(callExpression instanceof JSCallExpression)) return false;
    JSExpression methodExpression = ((JSCallExpression)callExpression).getMethodExpression();
    return methodExpression instanceof JSReferenceExpression && "Ext.define".equals(methodExpression.getText());
  }

  @Override
  public String[] interestedProperties() {
    // A new array is built on every call.
    return new String[] {MODELS, CONTROLLERS, VIEWS, STORES, REF, CONFIG, ALIAS, EXT_XTYPE_PROPERTY};
  }

  @Override
  public void processCallExpression(final JSCallExpression callExpression, final JSSymbolVisitor visitor) {
    final JSExpression methodExpression = callExpression.getMethodExpression();
    if (!(methodExpression instanceof JSReferenceExpression)) return;
    JSReferenceExpression referenceExpression = (JSReferenceExpression)methodExpression;
    final String name = referenceExpression.getReferencedName();
    // The cheap referenced-name check runs before the full callee text comparison.
    if ("reg".equals(name) && "Ext.reg".equals(referenceExpression.getText()) ||
        "registerType".equals(name) && "Ext.ComponentMgr.registerType".equals(referenceExpression.getText())) {

      JSExpression[] arguments = callExpression.getArguments();
      JSLiteralExpression literalExpression;
      // The call must have exactly two arguments: a quoted xtype literal, then a reference naming
      // the class. For example, Ext.reg('mypanel', App.MyPanel) registers mypanel with the typedef
      // "@App.MyPanel".
      if (arguments.length != 2 || !(arguments[0] instanceof JSLiteralExpression) || !(literalExpression = (JSLiteralExpression)arguments[0]).isQuotedLiteral() ||
           !(arguments[1] instanceof JSReferenceExpression)
          ) {
        return;
      }
      String xtype = StringUtil.stripQuotesAroundValue(literalExpression.getText());
      visitor.processImplicitVariable(visitor.getNamespace().getRootNs(), xtype,
                                      arguments[1]);
      visitor.addTypedefName(xtype, markExtXType(arguments[1].getText()), arguments[1].getTextOffset());
    } else if ("apply".equals(name) && "Ext.apply".equals(referenceExpression.getText())) {
      JSExpression[] arguments = callExpression.getArguments();
      // Example: Ext.apply(target, {$className: 'App.Foo'}) sets the visitor's class name to
      // App.Foo. Any non-literal $className is ignored.
      if (arguments.length >= 2 && arguments[1] instanceof JSObjectLiteralExpression) {
        JSProperty className = ((JSObjectLiteralExpression)arguments[1]).findProperty("$className");
        if (className != null) {
          JSExpression value = className.getValue();
          if (value instanceof JSLiteralExpression && ((JSLiteralExpression)value).isQuotedLiteral()) {
            visitor.setClassName(StringUtil.stripQuotesAroundValue(value.getText()));
          }
        }
      }
    }
  }

  static String markExtXType(@NotNull String typeValue) {
    return EXT_XTYPE_TYPEDEF_MARK + typeValue;
  }


  static boolean isExtXType(@NotNull String typeValue) {
    int nonDigit = 0;
    while (typeValue.length() > nonDigit && Character.isDigit(typeValue.charAt(nonDigit))) {
      nonDigit++;
    }
    return typeValue.length() > nonDigit && typeValue.charAt(nonDigit) == EXT_XTYPE_TYPEDEF_MARK;
  }

  @Override
  public String resolveContextFromProperty(JSObjectLiteralExpression objectLiteralExpression) {
    JSProperty property = objectLiteralExpression.findProperty(EXT_XTYPE_PROPERTY);
    if (property == null) {
      final PsiElement parent = objectLiteralExpression.getParent();
      if (parent instanceof JSProperty) {
        JSObjectLiteralExpression parentObjectLiteral = (JSObjectLiteralExpression) parent.getParent();
        property = parentObjectLiteral.findProperty(EXT_XTYPE_PROPERTY);
      }
    }
    if (property != null) {
      JSExpression value = property.getValue();
      if (value instanceof JSLiteralExpression && ((JSLiteralExpression)value).isQuotedLiteral()) {
        return StringUtil.stripQuotesAroundValue(value.getText());
      }
    }
    return null;
  }
}
