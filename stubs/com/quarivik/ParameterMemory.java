// Stand-in for the ark hearing-aid SDK's com.quarivik.ParameterMemory (the SDK's native peers are missing; the
// tree holds only ProductManager). One parameter memory (a program, or the system memory).
package com.quarivik;

public class ParameterMemory {
    private final ParameterList parameters = new ParameterList();

    public ParameterList getParameters() throws ArkException {
        return parameters;
    }
}
