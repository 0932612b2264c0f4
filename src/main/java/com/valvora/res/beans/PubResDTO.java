/*
 * Lombok @Data supplies accessors and field-wise equals; pageNum and pageSize page queries.
 */
package com.valvora.res.beans;

import lombok.Data;

/**
 * A public resource.
 */
@Data
public class PubResDTO {

    private Long pubResId;

    private String name;

    private String url;

    private Integer pageNum;

    private Integer pageSize;
}
