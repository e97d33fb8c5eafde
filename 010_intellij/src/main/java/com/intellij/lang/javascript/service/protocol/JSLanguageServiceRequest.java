package com.intellij.lang.javascript.service.protocol;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * One request as a language service reads it: {"seq": n, "type": "request", "command": name,
 * "arguments": {...}}. A request sent inside another one has no number of its own (-1).
 */
public class JSLanguageServiceRequest implements JSLanguageServiceObject {
  @Nullable private final Integer seq;
  @SuppressWarnings("unused") private final String type = "request";
  @NotNull private final String command;
  @Nullable private final JSLanguageServiceObject arguments;
  private final transient int myParentSeq;

  /** seq: the request's number; parentSeq: the number of the request it is sent within (-1: none). */
  public JSLanguageServiceRequest(@NotNull JSLanguageServiceCommand command, @Nullable JSLanguageServiceObject arguments, int seq,
                                  int parentSeq) {
    this.seq = seq < 0 ? null : seq;
    this.command = command.getCommand();
    this.arguments = arguments;
    myParentSeq = parentSeq;
  }
}
