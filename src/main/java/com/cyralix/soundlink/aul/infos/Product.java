/*
 * Pairs a product number with its integer password, both public and mutable.
 */
package com.cyralix.soundlink.aul.infos;

public class Product {

    public String number;
    public int password;

    public Product(String number, int password) {
        this.number = number;
        this.password = password;
    }

}
