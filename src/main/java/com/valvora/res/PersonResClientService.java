/*
 * Declares a Feign client for the /personRes endpoints of res-service, mapping lookup, paged
 * listing, save, update and deletes of PersonResDTO onto HTTP calls. Spring builds the
 * implementation from the annotations, so paths and parameter names must match the server, and
 * replies arrive wrapped in AjaxResult.
 */
package com.valvora.res;

import com.valvora.res.beans.PersonResDTO;
import com.yzf.accounting.common.base.AjaxResult;
import com.yzf.accounting.common.base.PageResult;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(value = "res-service",path = "/personRes")
public interface PersonResClientService {

    @RequestMapping("/get/{personResId}")
    AjaxResult<PersonResDTO>  selectById(@PathVariable("personResId") Long personResId);

    @RequestMapping("/list")
    AjaxResult<PageResult<PersonResDTO>>  queryList(@RequestBody PersonResDTO personRes);

    @PostMapping("/save")
    AjaxResult<String> save(@RequestBody PersonResDTO personRes);

    @PostMapping("/update")
    AjaxResult<String> update(@RequestBody PersonResDTO personRes);

    @PostMapping("/del/{personResId}")
    AjaxResult<String> del(@PathVariable("personResId") Long personResId);

    /**
     * The ids go as a query parameter named ids, not as a JSON body.
     */
    @PostMapping("/del.ids")
    AjaxResult<String> delByIds(@RequestParam("ids") Long[] ids);
}
