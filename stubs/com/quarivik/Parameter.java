// Stand-in for the ark hearing-aid SDK's com.quarivik.Parameter (the SDK's native peers are missing; the
// tree holds only ProductManager). One named device parameter and its value.
package com.quarivik;

public class Parameter {
    private final String id;
    private int value;

    public Parameter(String id) {
        this.id = id;
    }

    public int getValue() throws ArkException {
        return value;
    }

    public void setValue(int value) throws ArkException {
        this.value = value;
    }
}
