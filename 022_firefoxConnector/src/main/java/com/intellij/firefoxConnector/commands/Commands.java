/*
 * Static factories that turn each debugger action into a FirefoxCommand with a fixed name and
 * named string parameters; nothing is sent here. Int and boolean arguments become decimal or
 * true/false text, and a null string argument adds no parameter at all. URLs are sent as given,
 * except in reload and setSteppingFilters, which pass them through convertToBrowserUrl first.
 */
package com.intellij.firefoxConnector.commands;

import com.intellij.firefoxConnector.commands.responses.SavingContentResponse;
import com.intellij.firefoxConnector.commands.responses.StackFrameInfoResponse;
import com.intellij.firefoxConnector.commands.responses.StringResponse;
import com.intellij.firefoxConnector.commands.responses.ValueInfoResponse;
import com.intellij.openapi.util.SystemInfo;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.VirtualFileManager;

import java.io.File;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class Commands {
  private Commands() {
  }

  @NotNull
  private static String convertToBrowserUrl(@NotNull String url) {
    String normalizedUrl = url;
    if ("file".equals(VirtualFileManager.extractProtocol(url))) {
      String path = VirtualFileManager.extractPath(url);
      if (SystemInfo.isWindows && !path.startsWith("/")) {
        normalizedUrl = "file:///" + path;
      }
    }
    return StringUtil.replace(normalizedUrl, " ", "%20");
  }

  public static FirefoxCommand reload(@NotNull String url) {
    return new FirefoxCommand<StringResponse>("reload").addParameter("url", convertToBrowserUrl(url));
  }

  /**
   * Unlike reload, the URL is not converted, so its spaces reach the wire only through
   * FirefoxCommand's backslash escaping.
   */
  public static FirefoxCommand openUrl(@NotNull String url) {
    return new FirefoxCommand<StringResponse>("open").addParameter("url", url);
  }

  public static FirefoxCommand<StringResponse> getCurrentUrl() {
    return new FirefoxCommand<StringResponse>("getCurrentUrl");
  }

  public static FirefoxCommand<StringResponse> evalInternal(String code) {
    return new FirefoxCommand<StringResponse>("evalInternal").addParameter("code", code);
  }

  /**
   * When the condition or log expression is null, its parameter is dropped, so a plain breakpoint
   * sends only url, line and id.
   */
  public static FirefoxCommand setBreakpoint(String url, int line, int breakpointId, @Nullable String condition, @Nullable String logExpression) {
    FirefoxCommand<?> command = new FirefoxCommand<>("setBreakpoint");
    command.addParameter("url", url);
    command.addParameter("line", line);
    command.addParameter("id", breakpointId);
    command.addParameter("condition", condition);
    command.addParameter("log", logExpression);
    return command;
  }

  public static FirefoxCommand<?> setExceptionBreakpoint(int id, String exceptionName) {
    FirefoxCommand<?> command = new FirefoxCommand<>("setExceptionBreakpoint");
    command.addParameter("id", id);
    command.addParameter("exception", exceptionName);
    return command;
  }

  public static FirefoxCommand clearBreakpoint(int breakpointId, boolean exceptionBreakpoint) {
    // The exc flag goes out as true or false next to the id; the console driver always passes
    // false.
    return new FirefoxCommand<>("clearBreakpoint").addParameter("id", breakpointId).addParameter("exc", exceptionBreakpoint);
  }

  public static FirefoxCommand startDebugger() {
    return new FirefoxCommand<>("startDebugger");
  }
  
  public static FirefoxCommand stopDebugger() {
    return new FirefoxCommand<>("stopDebugger");
  }

  public static FirefoxCommand resume() {
    return new FirefoxCommand<>("resume");
  }

  /**
   * The three stepping commands differ only in the to value; stepInto also adds fun, which is
   * dropped when null.
   */
  private static FirefoxCommand step(@NonNls String to) {
    return new FirefoxCommand<>("step").addParameter("to", to);
  }

  public static FirefoxCommand stepOver() {
    return step("over");
  }

  public static FirefoxCommand stepInto(@Nullable String functionName) {
    return step("into").addParameter("fun", functionName);
  }

  public static FirefoxCommand stepOut() {
    return step("out");
  }

  public static FirefoxCommand runToPosition(String url, int line) {
    return new FirefoxCommand<>("runTo").addParameter("url", url).addParameter("line", line);
  }

  /**
   * Requests count frames starting at fromIndex, and the reply is typed as StackFrameInfoResponse.
   */
  public static FirefoxCommand<StackFrameInfoResponse> getStackFrames(int fromIndex, int count) {
    return new FirefoxCommand<StackFrameInfoResponse>("getFrames").addParameter("from", fromIndex).addParameter("count", count);
  }

  public static FirefoxCommand<ValueInfoResponse> computeFrameValues(int frameIndex) {
    return new FirefoxCommand<ValueInfoResponse>("computeFrameValues").addParameter("frame", frameIndex);
  }

  public static FirefoxCommand<ValueInfoResponse> computeProperties(int valueId) {
    return new FirefoxCommand<ValueInfoResponse>("computeProperties").addParameter("value", valueId);
  }

  public static FirefoxCommand<ValueInfoResponse> evaluate(String code, String url, int line, int frameIndex) {
    return new FirefoxCommand<ValueInfoResponse>("evaluate").addParameter("code", code).addParameter("url", url).addParameter("line", line).addParameter("frame", frameIndex);
  }

  public static FirefoxCommand disconnect() {
    return new FirefoxCommand<>("disconnect");
  }

  public static FirefoxCommand setViewSettings(boolean showDOMProperties, boolean showFunctions, boolean showUserDefinedFunctionsOnly) {
    FirefoxCommand<?> command = new FirefoxCommand<>("setViewSettings");
    command.addParameter("showDOM", showDOMProperties);
    command.addParameter("showFunctions", showFunctions);
    command.addParameter("showUserFunctionsOnly", showUserDefinedFunctionsOnly);
    return command;
  }

  /**
   * Repeats the property key once per entry, in list order; an empty list sends the bare command.
   */
  public static FirefoxCommand setCustomObjectPresentationSettings(List<String> properties) {
    FirefoxCommand<?> command = new FirefoxCommand<>("setCustomObjectPresentationSettings");
    for (String property : properties) {
      command.addParameter("property", property);
    }
    return command;
  }

  public static FirefoxCommand setLoggingSettings(boolean loggingEnabled) {
    return new FirefoxCommand<>("setLoggingSettings").addParameter("enable", loggingEnabled);
  }

  public static FirefoxCommand<SavingContentResponse> saveContent(File targetFile) {
    // The path is made absolute here, so a relative File is resolved against this process's
    // working directory.
    return new FirefoxCommand<SavingContentResponse>("saveContent").addParameter("targetPath", targetFile.getAbsolutePath());
  }

  public static FirefoxCommand setSteppingFilters(Collection<String> urlPatterns) {
    FirefoxCommand<?> command = new FirefoxCommand<>("setSteppingFilters");
    for (String urlPattern : urlPatterns) {
      // Each pattern is converted like a reload URL before it is added under the repeated key
      // pattern.
      command.addParameter("pattern", convertToBrowserUrl(urlPattern));
    }
    return command;
  }

  /**
   * Components go out in the set's iteration order, one component parameter each.
   */
  public static FirefoxCommand<?> setEnabledChromeComponents(Set<String> chromeComponents) {
    FirefoxCommand<?> command = new FirefoxCommand<>("setEnabledChromeComponents");
    for (String chromeComponent : chromeComponents) {
      command.addParameter("component", chromeComponent);
    }
    return command;
  }

  public static FirefoxCommand pause() {
    return new FirefoxCommand<>("pause");
  }

  /**
   * The marker number is what unmarkValue later names; it does not repeat the value id.
   */
  public static FirefoxCommand<?> markValue(int valueId, int marker) {
    return new FirefoxCommand<>("markValue").addParameter("valueId", valueId).addParameter("marker", marker);
  }

  public static FirefoxCommand<?> unmarkValue(int marker) {
    return new FirefoxCommand<>("unmarkValue").addParameter("marker", marker);
  }
}
