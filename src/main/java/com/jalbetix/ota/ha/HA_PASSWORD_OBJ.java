/*
 * Holds a password block as one flag byte followed by the password bytes. Those bytes are split
 * from a raw content array and joined back by toBinaryData. Setpassword separately builds a
 * 35-byte body from the SHA-256 digest of a text password, two running checksums and a trailing
 * zero.
 */
package com.jalbetix.ota.ha;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

public class HA_PASSWORD_OBJ {
    private final int size_of_element = 36;

    /**
     * Defaults to zeros; the content constructor replaces it, keeping the caller's array rather
     * than a copy.
     */
    private byte[] content = new byte[size_of_element];

    public byte HAS_HA_Password;
    public List<Byte> Password_BYTE;

    public HA_PASSWORD_OBJ() {
        init_val();
    }

    public HA_PASSWORD_OBJ(byte[] content) {
        this.content = content;
        if (content == null) {
            this.content = new byte[size_of_element];
        }
        init_val();
    }

    /**
     * Byte 0 becomes HAS_HA_Password and every later byte goes into Password_BYTE, so a 36-byte
     * content gives 35 list entries; an empty array leaves the flag at 0 and the list empty.
     */
    private void init_val() {
        Password_BYTE = new ArrayList<>();
        for (int i = 0; i < this.content.length; i++) {
            if (i == 0) {
                HAS_HA_Password = this.content[i];
            } else
                Password_BYTE.add(this.content[i]);
        }
    }

    byte[] toBinaryData() {
        List<Byte> content_list = new ArrayList<>();

        content_list.add(HAS_HA_Password);
        content_list.addAll(Password_BYTE);

        return com.jalbetix.ota.util.Utils.toArray(content_list);
    }

    public static byte[] Setpassword(String pwd) throws Exception {
        byte[] ha_data = shaEncrypt(pwd);
        byte[] hw_data;

        List<Byte> ha_dat_list = new ArrayList<>();
        for (int i = 0; i < 32; i++) {
            ha_dat_list.add(ha_data[i]);
        }

        // Byte addition wraps modulo 256, e.g. 0x80 + 0x80 gives 0x00; this first checksum sums
        // the even-indexed digest bytes.
        byte packet_chk1 = 0;
        for (int i = 0; i < ha_data.length; i += 2) {
            packet_chk1 += ha_data[i];
        }
        ha_dat_list.add(packet_chk1);

        // The accumulator is not reset, so the second checksum is the sum of all 32 bytes.
        for (int i = 1; i < ha_data.length; i += 2) {
            packet_chk1 += ha_data[i];
        }
        ha_dat_list.add(packet_chk1);

        ha_dat_list.add((byte) 0);

        hw_data = com.jalbetix.ota.util.Utils.toArray(ha_dat_list);

        return hw_data;
    }

    private static byte[] shaEncrypt(String data) throws Exception {
        MessageDigest md;
        try {
            md = MessageDigest.getInstance("SHA-256");
            md.reset();
            byte[] buf = data.getBytes(StandardCharsets.UTF_8);
            byte[] digest = md.digest(buf);
            return digest;


        } catch (Exception ex) {
            throw ex;
        }
    }
}
