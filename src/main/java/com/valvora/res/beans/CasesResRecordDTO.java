package com.valvora.res.beans;

import lombok.Data;

/**
 * Preview and download counts of a CasesRes.
 */
@Data
public class CasesResRecordDTO {

    private Long casesResRecordId;

    private Long casesResId;

    private Integer preNum;

    private Integer downloadNum;

    private Integer pageNum;

    private Integer pageSize;
}
