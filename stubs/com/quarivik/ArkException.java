// Stand-in for the ark hearing-aid SDK's com.quarivik.ArkException (the SDK's native peers are missing; the
// tree holds only ProductManager). An SDK error.
package com.quarivik;

public class ArkException extends Exception {
    public ArkException(String message) {
        super(message);
    }
}
