/*
 * Declares a Feign client for the /cos endpoints of res-service: one call fetches temporary
 * credentials as a TempSecretDTO, the other removes one stored object named by bucket and key.
 */
package com.valvora.res.cos;

import com.valvora.res.beans.TempSecretDTO;
import com.yzf.accounting.common.base.AjaxResult;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * The secret fetch sends no input, and deletePic passes both bucketName and key as query
 * parameters rather than as a body.
 */
@FeignClient(value = "res-service",path = "/cos")
public interface COSClientService {
    /**
     * 获取临时密钥
     *
     * @return
     */
    @RequestMapping("/temp.secret")
    AjaxResult<TempSecretDTO> getCOSTempSecret();

    /**
     * 删除COS中对象
     *
     * @param bucketName
     * @param key
     * @return
     */
    @PostMapping("/deletePic")
    AjaxResult<String> deletePic(@RequestParam("bucketName") String bucketName, @RequestParam("key") String key);

}
