// Stand-in for the jalbetix OTA SDK's com.jalbetix.ota.enum_struct.ImageInfo: one image of an image file
// or a device, with its versions and (from a file) its bytes.
package com.jalbetix.ota.enum_struct;

public class ImageInfo {
    public FileSystemTable.ImageName name;
    public String image_version = "";
    public String optional_data = "";
    public String customer_version = "";
    public byte[] data;

    public String getCustomerVersion() {
        return customer_version;
    }
}
