// Stand-in for the host's IStubElementType: plain.
package com.intellij.psi.stubs;

public abstract class IStubElementType<StubT, PsiT> {
}
