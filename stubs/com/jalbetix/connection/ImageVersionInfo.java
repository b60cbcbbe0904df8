// Stand-in for the jalbetix SDK's com.jalbetix.connection.ImageVersionInfo: versions of one code image.
package com.jalbetix.connection;

public class ImageVersionInfo {
    public String image_version = "";
    public String customer_version = "";
}
