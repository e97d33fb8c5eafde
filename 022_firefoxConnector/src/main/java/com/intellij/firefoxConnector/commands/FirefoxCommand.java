/*
 * A request with a name, a sequential id and ordered name=value pairs, written as one line ended
 * by a zero char. For example, command 4 named step with to=over and fun=my fn is written as "step
 * 4 to=over fun=my\ fn" and then a zero char. Repeated names are allowed, and R only ties the
 * command to its expected reply type.
 */
package com.intellij.firefoxConnector.commands;

import com.intellij.firefoxConnector.commands.responses.FirefoxResponse;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.Couple;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.util.io.socketConnection.AbstractRequest;
import com.intellij.util.io.socketConnection.ResponseToRequest;

import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class FirefoxCommand<R extends FirefoxResponse & ResponseToRequest> implements AbstractRequest {
  /**
   * Each constructor call takes this value and increments it, so the first command gets id 0.
   */
  private static int ourLastId = 0;
  private static final Logger LOG = Logger.getInstance("#com.intellij.firefoxConnector.commands.FirefoxCommand");
  private final String myName;
  private final int myId;
  private final List<Couple<String>> myParameters = new ArrayList<Couple<String>>();

  protected FirefoxCommand(@NonNls @NotNull String name) {
    myName = name;
    myId = ourLastId++;
    LOG.assertTrue(name.indexOf(' ') == -1, "incorrect command name: " + name);
  }

  public FirefoxCommand<R> addParameter(@NonNls @NotNull String name, int value) {
    return addParameter(name, String.valueOf(value));
  }

  public FirefoxCommand<R> addParameter(@NonNls @NotNull String name, boolean value) {
    return addParameter(name, String.valueOf(value));
  }

  /**
   * Skipping null values is how optional parameters are left out.
   */
  public FirefoxCommand<R> addParameter(@NonNls @NotNull String name, @NonNls @Nullable String value) {
    if (value != null) {
      LOG.assertTrue(name.indexOf(' ') == -1 && name.indexOf('=') == -1, "incorrect parameter name: " + name);
      myParameters.add(Couple.of(name, value));
    }
    return this;
  }

  public void sendCommand(Writer output) throws IOException {
    output.write(myName);
    output.write(' ');
    output.write(String.valueOf(myId));

    for (Couple<String> entry : myParameters) {
      output.write(' ');
      output.write(entry.getFirst());
      output.write('=');
      // Only values need escaping, because names are asserted to contain no space or =, which
      // keeps the space as the field separator.
      output.write(escapeSpaces(entry.getSecond()));
    }

    // The zero char marks the end of the command in the stream, and the flush sends it at once.
    output.write(0);
    output.flush();
  }

  public int getId() {
    return myId;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(myName).append(':').append(myId).append('[');
    for (Couple<String> pair : myParameters) {
      builder.append(pair.getFirst()).append('=').append(pair.getSecond()).append(';');
    }
    builder.append(']');
    return builder.toString();
  }

  @NotNull
  private static String escapeSpaces(String s) {
    return StringUtil.replace(s, " ", "\\ ");
  }
}
