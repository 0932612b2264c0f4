/*
 * Declares a Feign client for the /personResRecord endpoints of res-service, sending
 * PersonResRecordDTO values and ids as HTTP calls. Reads, saves, updates and deletes use the
 * record id, while pre, download and selectByPersonResId take a personResId, so a caller holding
 * only that id can still reach the matching record. Spring builds the calls from the annotations,
 * and replies arrive wrapped in AjaxResult.
 */
package com.valvora.res;

import com.valvora.res.beans.PersonResRecordDTO;
import com.yzf.accounting.common.base.AjaxResult;
import com.yzf.accounting.common.base.PageResult;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(value = "res-service",path = "/personResRecord")
public interface PersonResRecordClientService {

    @RequestMapping("/get/{personResRecordId}")
    AjaxResult<PersonResRecordDTO>  selectById(@PathVariable("personResRecordId") Long personResRecordId);

    @RequestMapping("/list")
    AjaxResult<PageResult<PersonResRecordDTO>>  queryList(@RequestBody PersonResRecordDTO personResRecord);

    @PostMapping("/save")
    AjaxResult<String> save(@RequestBody PersonResRecordDTO personResRecord);

    @PostMapping("/update")
    AjaxResult<String> update(@RequestBody PersonResRecordDTO personResRecord);

    @PostMapping("/del/{personResRecordId}")
    AjaxResult<String> del(@PathVariable("personResRecordId") Long personResRecordId);

    @PostMapping("/pre")
    AjaxResult<String> pre(@RequestParam("personResId") Long personResId);

    @PostMapping("/download")
    AjaxResult<String> download(@RequestParam("personResId") Long personResId);

    /**
     * Here the personResId travels in the path, whereas pre and download send it as a query
     * parameter.
     */
    @RequestMapping("/personRes.get/{personResId}")
    AjaxResult<PersonResRecordDTO>  selectByPersonResId(@PathVariable("personResId") Long personResId);

}
