/*
 * Declares a Feign client for the /casesResRecord endpoints of res-service, sending
 * CasesResRecordDTO values and ids as HTTP calls. Reads, saves, updates and deletes use the record
 * id, while pre, download and selectByCasesResId take a casesResId, so a caller holding only that
 * id can still reach the matching record. Replies arrive wrapped in AjaxResult.
 */
package com.valvora.res;

import com.valvora.res.beans.CasesResRecordDTO;
import com.yzf.accounting.common.base.AjaxResult;
import com.yzf.accounting.common.base.PageResult;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(value = "res-service",path = "/casesResRecord")
public interface CasesResRecordClientService {

    @RequestMapping("/get/{casesResRecordId}")
    AjaxResult<CasesResRecordDTO>  selectById(@PathVariable("casesResRecordId") Long casesResRecordId);

    @RequestMapping("/list")
    AjaxResult<PageResult<CasesResRecordDTO>>  queryList(@RequestBody CasesResRecordDTO casesResRecord);

    @PostMapping("/save")
    AjaxResult<String> save(@RequestBody CasesResRecordDTO casesResRecord);

    @PostMapping("/update")
    AjaxResult<String> update(@RequestBody CasesResRecordDTO casesResRecord);

    @PostMapping("/del/{casesResRecordId}")
    AjaxResult<String> del(@PathVariable("casesResRecordId") Long casesResRecordId);

    /**
     * The id goes as the query parameter casesResId rather than in the path, as it does in the get
     * and delete calls.
     */
    @PostMapping("/pre")
    AjaxResult<String> pre(@RequestParam("casesResId") Long casesResId);

    @PostMapping("/download")
    AjaxResult<String> download(@RequestParam("casesResId") Long casesResId);

    @RequestMapping("/casesRes.get/{casesResId}")
    AjaxResult<CasesResRecordDTO>  selectByCasesResId(@PathVariable("casesResId") Long casesResId);

}
