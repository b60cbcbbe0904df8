// Stand-in for the jalbetix OTA SDK's com.jalbetix.ota.enum_struct.OptionalInformation: the optional
// data after a code image header, UTF-8 text lines "KEY=VALUE" (CUSTOMER_VERSION holds the customer
// version).
package com.jalbetix.ota.enum_struct;

import java.nio.charset.StandardCharsets;

public class OptionalInformation {

    public String display_text;
    private String customerVersion = "";

    public OptionalInformation(byte[] data) {
        int end = data.length;
        while (end > 0 && data[end - 1] == 0) {
            end--;
        }
        display_text = new String(data, 0, end, StandardCharsets.UTF_8);
        for (String line : display_text.split("\n")) {
            int eq = line.indexOf('=');
            if (eq > 0 && line.substring(0, eq).trim().equals("CUSTOMER_VERSION")) {
                customerVersion = line.substring(eq + 1).trim();
            }
        }
    }

    public String getCustomerVersion() {
        return customerVersion;
    }
}
