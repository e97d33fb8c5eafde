/*
 * Packs a list of simple commands into one composite request. Each command becomes a nested
 * request that carries its own arguments. A map from those argument objects back to their commands
 * lets a caller find the command behind a nested request.
 */
package com.intellij.lang.typescript.compiler.languageService.protocol.commands;

import com.intellij.lang.javascript.service.protocol.JSLanguageServiceCommand;
import com.intellij.lang.javascript.service.protocol.JSLanguageServiceObject;
import com.intellij.lang.javascript.service.protocol.JSLanguageServiceRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * A composite request of simple commands; nestedRequests maps the arguments sent to their command,
 * in order.
 */
@SuppressWarnings("rawtypes")
public class TypeScriptCommandSetRequest extends TypeScriptCompositeRequest {
  /**
   * The field is transient, so serialization leaves it out and only the parent's request list is
   * sent. Keys are argument objects: if two commands share one arguments instance, the map keeps
   * only the later command, at the earlier one's position.
   */
  @NotNull public final transient Map<JSLanguageServiceObject, JSLanguageServiceCommand> nestedRequests;

  public TypeScriptCommandSetRequest(@NotNull List<? extends TypeScriptCommandWithArguments> commands) {
    super(requests(commands));
    Map<JSLanguageServiceObject, JSLanguageServiceCommand> nested = new LinkedHashMap<>();
    for (TypeScriptCommandWithArguments command : commands) nested.put(command.toSerializableObject(), command);
    nestedRequests = Collections.unmodifiableMap(nested);
  }

  @NotNull
  private static List<JSLanguageServiceRequest> requests(@NotNull List<? extends TypeScriptCommandWithArguments> commands) {
    List<JSLanguageServiceRequest> result = new ArrayList<>();
    for (TypeScriptCommandWithArguments command : commands) {
      result.add(new JSLanguageServiceRequest(command, command.toSerializableObject(), -1, -1));
    }
    return result;
  }
}
