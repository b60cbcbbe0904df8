// Stand-in for the ark hearing-aid SDK's com.quarivik.ParameterMemoryList (the SDK's native peers are missing; the
// tree holds only ProductManager). The program memories of a product.
package com.quarivik;

public class ParameterMemoryList {
    private final ParameterMemory[] memories;

    public ParameterMemoryList(int count) {
        memories = new ParameterMemory[count];
        for (int i = 0; i < count; i++) {
            memories[i] = new ParameterMemory();
        }
    }

    public ParameterMemory getItem(int index) throws ArkException {
        return index >= 0 && index < memories.length ? memories[index] : null;
    }
}
