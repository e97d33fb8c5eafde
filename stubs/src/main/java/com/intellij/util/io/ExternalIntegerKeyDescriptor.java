// Stand-in for the host's integer key codec: four bytes.
package com.intellij.util.io;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class ExternalIntegerKeyDescriptor implements KeyDescriptor<Integer> {
  @Override
  public void save(DataOutput out, Integer value) throws IOException {
    out.writeInt(value);
  }

  @Override
  public Integer read(DataInput in) throws IOException {
    return in.readInt();
  }
}
