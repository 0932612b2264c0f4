/*
 * Declares a Feign client for the /pubRes endpoints of res-service, mapping lookup, paged listing,
 * save, update, deletes and batch lookup of PubResDTO onto HTTP calls. Spring builds the
 * implementation from the annotations, so paths and parameter names must match the server, and
 * replies arrive wrapped in AjaxResult.
 */
package com.valvora.res;

import com.valvora.res.beans.PubResDTO;
import com.yzf.accounting.common.base.AjaxResult;
import com.yzf.accounting.common.base.PageResult;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(value = "res-service",path = "/pubRes")
public interface PubResClientService {

    @RequestMapping("/get/{pubResId}")
    AjaxResult<PubResDTO>  selectById(@PathVariable("pubResId") Long pubResId);

    @RequestMapping("/list")
    AjaxResult<PageResult<PubResDTO>>  queryList(@RequestBody PubResDTO pubRes);

    @PostMapping("/save")
    AjaxResult<String> save(@RequestBody PubResDTO pubRes);

    @PostMapping("/update")
    AjaxResult<String> update(@RequestBody PubResDTO pubRes);

    @PostMapping("/del/{pubResId}")
    AjaxResult<String> del(@PathVariable("pubResId") Long pubResId);

    /**
     * The ids go as a query parameter named ids, while queryByIds below sends its id list as a
     * JSON body.
     */
    @PostMapping("/del.ids")
    AjaxResult<String> delByIds(@RequestParam("ids") Long[] ids);

    /**
     *   根据id列表查询pubRes列表
     * @param ids
     * @return
     */
    @RequestMapping("/queryByIds")
    AjaxResult<List<PubResDTO>> queryByIds(@RequestBody List<Long> ids);
}
