package com.tellerex.skyworthsound.oss;

/**
 * OSS bucket settings. The screens fill them from the STS token answer (/sts-token) before they
 * build their OSSClient, so the endpoint, bucket and resource folder follow the backend.
 */
public class OosConfig {
    public static String BUCKET_NAME = "";
    public static String BUCKET_URL = "";
    public static String OSS_ENDPOINT = "";
    /** Host part of the bucket address that upLoadFile builds its https://bucket.host/key links on. */
    public static String OSS_ENDPOINT_END = "";
    public static String RESOURCE_DIR = "";
}
