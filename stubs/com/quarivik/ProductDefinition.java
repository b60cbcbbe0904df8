// Stand-in for the ark hearing-aid SDK's com.quarivik.ProductDefinition (the SDK's native peers are missing; the
// tree holds only ProductManager). A product that a library describes. Creating it needs the library's key; without one it is refused.
package com.quarivik;

public class ProductDefinition {
    private final Library library;

    ProductDefinition(Library library) {
        this.library = library;
    }

    public Product createProduct() throws ArkException {
        if (!library.isHasKey()) {
            throw new ArkException("library has no key");
        }
        return new Product();
    }
}
