/*
 * Checks how addFilteredCompilerOptions turns the free-form command-line string into options and
 * adds "-g" from the debug setting.
 */
package com.intellij.lang.aspectj.build.config;

import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;

class AjCompilerSettingsTest {
  private static List<String> options(String params, boolean debugInfo) {
    AjCompilerSettings settings = new AjCompilerSettings();
    settings.cmdLineParams = params;
    settings.debugInfo = debugInfo;
    List<String> result = new ArrayList<>();
    AjCompilerSettings.addFilteredCompilerOptions(result, settings);
    return result;
  }

  @Test
  void dropsTargetWithItsValueVerboseAndDebugFlagsAndAddsDebugFromTheSetting() {
    // "-target 1.5" is dropped along with its value, and so are "-g" and "-verbose"; "-source 1.8"
    // stays. Extra spaces give no empty options, and "-g" is appended because debugInfo is true.
    assertEquals(List.of("-Xlint", "-source", "1.8", "-g"), options(" -Xlint  -target 1.5 -g -verbose -source 1.8 ", true));
    // A trailing "-target" with no value is still dropped, and debugInfo false adds no "-g".
    assertEquals(List.of("-Xlint"), options("-Xlint -g -target", false));
    assertEquals(List.of(), options("   ", false));
  }
}
