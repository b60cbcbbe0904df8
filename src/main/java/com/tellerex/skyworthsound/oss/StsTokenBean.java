/*
 * Plain holder with public fields for OSS bucket settings and temporary STS credentials, and no
 * behaviour.
 */
package com.tellerex.skyworthsound.oss;

public class StsTokenBean {
    public String resourceDir;

    // Oss 节点
    public String endPoint;

    // Bucket名称
    public String bucketName;

    public String bucketUrl;

    public String securityToken;
    public String accessKeyId;
    public String accessKeySecret;
    public String expiration;

}
