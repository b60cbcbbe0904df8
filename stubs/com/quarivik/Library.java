// Stand-in for the ark hearing-aid SDK's com.quarivik.Library (the SDK's native peers are missing; the
// tree holds only ProductManager). A loaded product library file. The stand-in holds no key, so isHasKey is false and its products can't be created.
package com.quarivik;

import java.util.ArrayList;
import java.util.List;

public class Library {
    private final ProductDefinitionList products;

    public Library(int productCount) {
        List<ProductDefinition> items = new ArrayList<>();
        for (int i = 0; i < productCount; i++) {
            items.add(new ProductDefinition(this));
        }
        products = new ProductDefinitionList(items);
    }

    public boolean isHasKey() throws ArkException {
        return false;
    }

    public ProductDefinitionList getProducts() throws ArkException {
        return products;
    }
}
