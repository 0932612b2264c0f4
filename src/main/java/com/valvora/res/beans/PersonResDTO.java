/*
 * Lombok @Data adds accessors and field-wise equals; pageNum and pageSize page lists.
 */
package com.valvora.res.beans;

import lombok.Data;

/**
 * A personal resource.
 */
@Data
public class PersonResDTO {

    private Long personResId;

    private String name;

    private String url;

    private Integer pageNum;

    private Integer pageSize;
}
