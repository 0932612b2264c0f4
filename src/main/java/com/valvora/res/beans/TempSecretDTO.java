package com.valvora.res.beans;

import lombok.Data;

/**
 * A COS temporary key; startTime and expiredTime are epoch seconds.
 */
@Data
public class TempSecretDTO {

    private String tmpSecretId;

    private String tmpSecretKey;

    private String sessionToken;

    private Long startTime;

    private Long expiredTime;
}
