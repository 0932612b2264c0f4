package com.yzf.accounting.common.base;

import java.util.List;

import lombok.Data;

/**
 * Stand-in for PageResult of the outside common library, which no registry serves: one page of a
 * list and the total of all rows that match.
 */
@Data
public class PageResult<T> {

    private long total;

    private List<T> list;
}
