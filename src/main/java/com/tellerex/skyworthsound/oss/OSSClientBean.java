/*
 * Serves as the OSS SDK's credential provider, built from four temporary credential strings that
 * stay fixed for the object's life.
 */
package com.tellerex.skyworthsound.oss;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;

/**
 * 配置给OSS 客户端实例的STS信息
 */

public class OSSClientBean implements OSSCredentialProvider {

    private String tempAk;
    private String tempSk;
    private String securityToken;
    private String expiration;

    public OSSClientBean(String tempAk, String tempSk,
            String securityToken, String expiration) {
        super();
        this.tempAk = tempAk;
        this.tempSk = tempSk;
        this.securityToken = securityToken;
        this.expiration = expiration;
    }

    @Override
    public OSSFederationToken getFederationToken() throws ClientException {
        // Each call wraps the same stored fields in a new federation token, so new credentials
        // need a new instance because the fields are private and have no setters.
        return new OSSFederationToken(tempAk, tempSk, securityToken, expiration);
    }
}
