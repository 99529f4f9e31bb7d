/*
 * Resolves a key kept as an uploaded file: the request context's bank parameter holds the file
 * path, and the file's text is returned as the key.
 */
package kd.ebg.aqap.banks.gsnx.dc.service.utils;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.exception.EBExceiptionUtil;

/**
 * 通用工具
 */
public class CommonUtils {

    /**
     * 读取密钥：四个密钥字段都是上传的文件，银行参数中保存的是文件路径，返回文件内容（UTF-8，去掉首尾空白）。
     */
    public static String getKeyValue(String name) {
        try {
            String path = RequestContextUtils.getBankParameterValue(name);
            return new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8).trim();
        } catch (IOException e) {
            // Only read failures are converted here, and they are rethrown unchecked through
            // EBExceiptionUtil.serviceException, because the method declares no checked exception.
            throw EBExceiptionUtil.serviceException(e);
        }
    }
}
