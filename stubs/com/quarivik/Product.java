// Stand-in for the ark hearing-aid SDK's com.quarivik.Product (the SDK's native peers are missing; the
// tree holds only ProductManager). A hearing-aid product from a library: its program memories and system memory, read from and written to the device.
package com.quarivik;

public class Product {
    private static final int MEMORY_COUNT = 8;

    private final ParameterMemoryList memories = new ParameterMemoryList(MEMORY_COUNT);
    private final ParameterMemory systemMemory = new ParameterMemory();
    private CommunicationAdaptor adaptor;
    private int currentMemory;

    /** Initialising detects the device through the adaptor; the result carries any failure. */
    public AsyncResult beginInitializeDevice(CommunicationAdaptor adaptor) throws ArkException {
        this.adaptor = adaptor;
        AsyncResult result = new AsyncResult(1);
        try {
            adaptor.detectDevice();
            result.finish(null);
        } catch (ArkException e) {
            result.finish(e);
        }
        return result;
    }

    public AsyncResult beginReadParameters(ParameterSpace space) throws ArkException {
        return transfer();
    }

    public AsyncResult beginWriteParameters(ParameterSpace space) throws ArkException {
        return transfer();
    }

    /** A read or write needs a device that answers. */
    private AsyncResult transfer() throws ArkException {
        if (adaptor == null || !adaptor.checkDevice()) {
            throw new ArkException("device not initialized");
        }
        AsyncResult result = new AsyncResult(1);
        result.finish(null);
        return result;
    }

    public ParameterMemoryList getMemories() throws ArkException {
        return memories;
    }

    public ParameterMemory getSystemMemory() throws ArkException {
        return systemMemory;
    }

    public void setCurrentMemory(int index) throws ArkException {
        currentMemory = index;
    }
}
