package com.valvora.res.beans;

import lombok.Data;

/**
 * Preview and download counts of a PersonRes.
 */
@Data
public class PersonResRecordDTO {

    private Long personResRecordId;

    private Long personResId;

    private Integer preNum;

    private Integer downloadNum;

    private Integer pageNum;

    private Integer pageSize;
}
