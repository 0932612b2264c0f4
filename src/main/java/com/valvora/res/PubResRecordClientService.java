/*
 * Declares a Feign client for the /pubResRecord endpoints of res-service, sending PubResRecordDTO
 * values and ids as HTTP calls. Reads, saves, updates and deletes take the record id, whereas pre,
 * download and selectByPubResId take a pubResId, so one call can reach a record from its PubRes id
 * alone. Replies arrive wrapped in AjaxResult.
 */
package com.valvora.res;

import com.valvora.res.beans.PubResRecordDTO;
import com.yzf.accounting.common.base.AjaxResult;
import com.yzf.accounting.common.base.PageResult;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(value = "res-service",path = "/pubResRecord")
public interface PubResRecordClientService {

    @RequestMapping("/get/{pubResRecordId}")
    AjaxResult<PubResRecordDTO>  selectById(@PathVariable("pubResRecordId") Long pubResRecordId);

    /**
     * No HTTP method is set, so the Feign contract default applies; the DTO goes as the body and
     * acts as the filter.
     */
    @RequestMapping("/list")
    AjaxResult<PageResult<PubResRecordDTO>>  queryList(@RequestBody PubResRecordDTO pubResRecord);

    @PostMapping("/save")
    AjaxResult<String> save(@RequestBody PubResRecordDTO pubResRecord);

    @PostMapping("/update")
    AjaxResult<String> update(@RequestBody PubResRecordDTO pubResRecord);

    @PostMapping("/del/{pubResRecordId}")
    AjaxResult<String> del(@PathVariable("pubResRecordId") Long pubResRecordId);

    @PostMapping("/pre")
    AjaxResult<String> pre(@RequestParam("pubResId") Long pubResId);

    @PostMapping("/download")
    AjaxResult<String> download(@RequestParam("pubResId") Long pubResId);

    @RequestMapping("/pubRes.get/{pubResId}")
    AjaxResult<PubResRecordDTO>  selectByPubResId(@PathVariable("pubResId") Long pubResId);

}
