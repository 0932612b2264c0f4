package com.valvora.res.beans;

import lombok.Data;

/**
 * Preview and download counts of a PubRes.
 */
@Data
public class PubResRecordDTO {

    private Long pubResRecordId;

    private Long pubResId;

    private Integer preNum;

    private Integer downloadNum;

    private Integer pageNum;

    private Integer pageSize;
}
