/*
 * Lombok @Data gives accessors and field-wise equals; pageNum and pageSize carry list-query
 * paging.
 */
package com.valvora.res.beans;

import lombok.Data;

/**
 * A resource of a case.
 */
@Data
public class CasesResDTO {

    private Long casesResId;

    private Long casesId;

    private String name;

    private String url;

    private Integer pageNum;

    private Integer pageSize;
}
