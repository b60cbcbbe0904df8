// Stand-in for the ark hearing-aid SDK's com.quarivik.ProductDefinitionList (the SDK's native peers are missing; the
// tree holds only ProductManager). The products a library describes.
package com.quarivik;

import java.util.List;

public class ProductDefinitionList {
    private final List<ProductDefinition> items;

    ProductDefinitionList(List<ProductDefinition> items) {
        this.items = items;
    }

    public int getCount() throws ArkException {
        return items.size();
    }

    public ProductDefinition getItem(int index) throws ArkException {
        return items.get(index);
    }
}
