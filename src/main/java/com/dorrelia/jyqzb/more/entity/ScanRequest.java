/*
 * Request carrying a user id, a key and a QR code status number.
 */
package com.dorrelia.jyqzb.more.entity;

import com.ly.core.http.entity.BaseRequest;

public class ScanRequest extends BaseRequest {
    public String userId;
    public String key;
    public int qrCodeStatus;
}
