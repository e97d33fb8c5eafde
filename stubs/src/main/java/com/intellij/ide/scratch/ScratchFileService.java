// Stand-in for the host's scratch file service: the ways a scratch or console file is asked for.
package com.intellij.ide.scratch;

public class ScratchFileService {
  public enum Option {existing_only, create_if_missing, create_new_always}
}
