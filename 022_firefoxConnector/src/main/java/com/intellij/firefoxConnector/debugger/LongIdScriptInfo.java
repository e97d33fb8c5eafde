/*
 * Describes a script by a numeric id and an optional function name. A missing or unparsable url
 * falls back to a "vm" scheme URI built from the id or from the raw string. Equality and hashing
 * use only the id, so two instances with the same id are equal whatever their url or offsets.
 */
package com.intellij.firefoxConnector.debugger;

import com.intellij.openapi.util.text.StringUtil;
import com.intellij.util.Url;
import com.intellij.util.Urls;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.debugger.Script;
import org.jetbrains.debugger.ScriptBase;

public final class LongIdScriptInfo extends ScriptBase {
  private final long id;
  private final String functionName;

  public LongIdScriptInfo(long id, String url, int lineOffset, int columnOffset, int endLine, String functionName) {
    super(Script.Type.NORMAL, parseUrl(id, url), lineOffset, columnOffset, endLine);
    setSourceMap(null);

    this.functionName = functionName;
    this.id = id;
  }

  @NotNull
  private static Url parseUrl(long id, @Nullable String url) {
    // For example, id 42 with a null or empty url gives a vm URI from "42", and a non-empty string
    // that parseEncoded rejects is wrapped as a vm URI of that string.
    if (StringUtil.isEmpty(url)) {
      return Urls.newUri("vm", Long.toString(id));
    }

    Url parsedUrl = Urls.parseEncoded(url);
    return parsedUrl == null ? Urls.newUri("vm", url) : parsedUrl;
  }

  @Override
  public int hashCode() {
    // For example, id 5 hashes to 5 and id 3000000000 hashes to Integer.MAX_VALUE. Equal ids
    // always give equal hashes, which keeps hashCode consistent with equals.
    return id < Integer.MAX_VALUE ? (int)id : Integer.MAX_VALUE;
  }

  @Override
  public boolean equals(Object object) {
    return object instanceof LongIdScriptInfo && ((LongIdScriptInfo)object).id == id;
  }

  @Nullable
  public String getFunctionName() {
    return functionName;
  }
}
