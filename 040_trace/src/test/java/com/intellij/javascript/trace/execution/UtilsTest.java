/*
 * Checks the static helpers of Utils: short file names, time formatting, browser family and icon
 * lookup from an agent name, and the server script path.
 */
package com.intellij.javascript.trace.execution;

import com.intellij.ide.browsers.BrowserFamily;
import icons.SpyJSIcons;
import org.junit.jupiter.api.Test;

import java.io.File;

import static org.junit.jupiter.api.Assertions.*;

/** The helpers the console and run configurations rest on. */
class UtilsTest {
  @Test
  void shortNamesAgentsTimesAndServerScript() {
    // The path, the query and every extension are dropped, so app.min.js?v=2 gives app; an
    // index.js file is named after its directory, foo.
    assertEquals("app", Utils.getShortFileName("http://host/js/app.min.js?v=2"));
    assertEquals("foo", Utils.getShortFileName("lib/foo/index.js"));
    assertEquals("app.min.js", Utils.getShortFileNameWithExtension("C:\\js\\app.min.js?x"));
    // Times round to four decimals, with 0.00005 rounding up to 0.0001.
    assertEquals("1.2346", Utils.formatExecutionTime(1.23456));
    assertEquals("0.0001", Utils.formatExecutionTime(0.00005));
    assertEquals(BrowserFamily.SAFARI, Utils.getBrowserFamily("Mobile Safari 7"));
    assertNull(Utils.getBrowserFamily("node.js"));
    // Unknown agents get the common browser icon.
    assertSame(SpyJSIcons.Nodejs_16, Utils.getAgentIcon("node.js"));
    assertSame(SpyJSIcons.CommonBrowser, Utils.getAgentIcon("Lynx"));
    // classes from a directory: the script sits in that directory's server/
    String classes = new File(Utils.class.getProtectionDomain().getCodeSource().getLocation().getPath()).getPath();
    assertEquals(new File(classes, "server/spy.js").getPath(), Utils.getServerScriptPath("spy.js", true));
  }
}
