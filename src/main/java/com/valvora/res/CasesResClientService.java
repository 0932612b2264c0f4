/*
 * Declares a Feign client whose methods become HTTP calls to res-service under /casesRes, reading,
 * listing, saving, updating and deleting CasesResDTO entries. Spring builds the implementation
 * from these annotations, so paths and parameter names must match the server, and replies arrive
 * wrapped in AjaxResult.
 */
package com.valvora.res;

import com.valvora.res.beans.CasesResDTO;
import com.yzf.accounting.common.base.AjaxResult;
import com.yzf.accounting.common.base.PageResult;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(value = "res-service",path = "/casesRes")
public interface CasesResClientService {

    @RequestMapping("/get/{casesResId}")
    AjaxResult<CasesResDTO>  selectById(@PathVariable("casesResId") Long casesResId);

    /**
     * No HTTP method is set, so the Feign contract default applies; the DTO travels as the body
     * and acts as the filter for the paged result.
     */
    @RequestMapping("/list")
    AjaxResult<PageResult<CasesResDTO>>  queryList(@RequestBody CasesResDTO casesRes);

    @PostMapping("/save")
    AjaxResult<String> save(@RequestBody CasesResDTO casesRes);

    @PostMapping("/update")
    AjaxResult<String> update(@RequestBody CasesResDTO casesRes);

    @PostMapping("/del/{casesResId}")
    AjaxResult<String> del(@PathVariable("casesResId") Long casesResId);

    @PostMapping("/del.ids")
    AjaxResult<String> delByIds(@RequestParam("ids") Long[] ids);

    /**
     * Keyed by the case id, unlike the other deletes, which take resource ids.
     */
    @PostMapping("/cases.del/{casesId}")
    AjaxResult<String> delByCasesId(@PathVariable("casesId") Long casesId);

    /**
     *   根据id列表查询CasesRes列表
     * @param ids
     * @return
     */
    @RequestMapping("/queryByIds")
    AjaxResult<List<CasesResDTO>> queryByIds(@RequestBody List<Long> ids);

}
