/*
 * Indexes RequireJS-style configuration and AMD modules. When a "baseUrl" or "paths" property sits
 * in an object literal passed to a call named "config", it stores either the base URL or a
 * flattened alias map as a custom single entry on the visitor. serializeMap writes that map as
 * "key:value" pairs joined by ';', and deserializeMap reads it back for JSAmdModuleReference.
 * Separately, each unqualified define(array, function) call has its factory function checked for
 * an "exports" alias, which is then registered as an exported namespace of the root namespace.
 */
package com.intellij.lang.javascript.frameworks.amd;

import com.intellij.lang.javascript.index.FrameworkIndexingHandler;
import com.intellij.lang.javascript.index.JSSymbolUtil;
import com.intellij.lang.javascript.index.JSSymbolVisitor;
import com.intellij.lang.javascript.psi.JSArgumentList;
import com.intellij.lang.javascript.psi.JSArrayLiteralExpression;
import com.intellij.lang.javascript.psi.JSCallExpression;
import com.intellij.lang.javascript.psi.JSElement;
import com.intellij.lang.javascript.psi.JSExpression;
import com.intellij.lang.javascript.psi.JSFunctionExpression;
import com.intellij.lang.javascript.psi.JSLiteralExpression;
import com.intellij.lang.javascript.psi.JSObjectLiteralExpression;
import com.intellij.lang.javascript.psi.JSProperty;
import com.intellij.lang.javascript.psi.JSReferenceExpression;
import com.intellij.lang.javascript.psi.JSType;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.PsiElement;

import gnu.trove.THashMap;

import java.util.Map;

import org.jetbrains.annotations.Nullable;

public class JSAmdIndexingHandler extends FrameworkIndexingHandler {
  private static final String[] INTERESTED_PROPERTIES = new String[]{"baseUrl", "paths"};
  private static final String AMD_MODULE_NS = "exports"; // magic namespace used by AMD

  @Override
  public String[] interestedProperties() {
    return INTERESTED_PROPERTIES;
  }

  @Override
  public boolean processProperty(String name, @Nullable final JSElement value, final JSSymbolVisitor visitor) {
    if (value == null) return true;
    // Expects the chain value → property → object literal → argument list; any other shape returns
    // true, the same result as for properties this handler does not store.
    PsiElement argList = value.getParent().getParent().getParent();
    if (!(argList instanceof JSArgumentList)) return true;
    PsiElement callExpr = argList.getParent();
    if (!(callExpr instanceof JSCallExpression)) return true;
    final JSExpression methodExpression = ((JSCallExpression)callExpr).getMethodExpression();
    if (!(methodExpression instanceof JSReferenceExpression)) return true;
    // Only the last name of the callee is compared, so both require.config({...}) and a bare
    // config({...}) qualify.
    if (!"config".equals(((JSReferenceExpression)methodExpression).getReferencedName())) return true;

    if ("baseUrl".equals(name) && value instanceof JSLiteralExpression && ((JSLiteralExpression)value).isQuotedLiteral()) {
      final String url = StringUtil.unquoteString(value.getText());
      // absolute URLs (with a scheme) are not stored
      if (!url.contains(":")) {
        visitor.storeCustomSingleEntry("js.require.base.url", url);
        return false;
      }
    } else if ("paths".equals(name) && value instanceof JSObjectLiteralExpression) {
      // Only entries whose value is a quoted literal are kept, so {jquery: 'lib/jquery', x:
      // someVar} stores just jquery. An object with no such entries stores an empty string.
      final Map<String, String> paths = new THashMap<String, String>();
      for (JSProperty property : ((JSObjectLiteralExpression)value).getProperties()) {
        final JSExpression propertyValue = property.getValue();
        if (propertyValue instanceof JSLiteralExpression && ((JSLiteralExpression)propertyValue).isQuotedLiteral()) {
          paths.put(property.getName(), StringUtil.unquoteString(propertyValue.getText()));
        }
      }
      visitor.storeCustomSingleEntry("js.require.path.aliases", serializeMap(paths));
      return false;
    }
    return true;
  }

  /**
   * Example: a map holding jquery → lib/jquery and app → src/app gives
   * "jquery:lib/jquery;app:src/app". The pair order follows the hash map's iteration order.
   */
  private static String serializeMap(final Map<String, String> map) {
    final StringBuilder buffer = new StringBuilder();
    String separator = "";
    for (Map.Entry<String, String> entry : map.entrySet()) {
      buffer.append(separator).append(entry.getKey()).append(":").append(entry.getValue());
      separator = ";";
    }
    return buffer.toString();
  }

  /**
   * Each entry is split at its first ':', so "a:b:c" maps a → "b:c". This inverts serializeMap for
   * keys that contain neither ':' nor ';'.
   */
  public static Map<String, String> deserializeMap(String string) {
    final Map<String, String> map = new THashMap<String, String>();
    for (final String entry : StringUtil.split(string, ";")) {
      final int pos = entry.indexOf(':');
      map.put(entry.substring(0, pos), entry.substring(pos + 1));
    }
    return map;
  }

  @Override
  public void processCallExpression(final JSCallExpression callExpression, final JSSymbolVisitor visitor) {
    final JSExpression methodExpression = callExpression.getMethodExpression();
    if (methodExpression instanceof JSReferenceExpression &&
        ((JSReferenceExpression)methodExpression).getQualifier() == null &&
        "define".equals(((JSReferenceExpression)methodExpression).getReferencedName())) {
      final JSExpression[] arguments = callExpression.getArguments();
      // Only the two-argument form define([deps], function(...) {...}) is handled; a named
      // define('id', [...], fn) has three arguments and is skipped.
      if (arguments.length == 2 && arguments[0] instanceof JSArrayLiteralExpression && arguments[1] instanceof JSFunctionExpression) {
        final JSType type = JSSymbolUtil.evaluateModuleInnerAlias(((JSFunctionExpression)arguments[1]), AMD_MODULE_NS);
        if (type != null) {
          visitor.addExportedNamespace(visitor.getNamespace().getRootNs(), type);
        }
      }
    }
  }
}
