/*
 * Undoes CommonPacker's envelope on responses. parserSendMsg decrypts the base64 data with the SM2
 * decryption key and checks the base64 sign against the decrypted text. getRespBody then parses
 * that text, requires sys_header.res_code to be "00", and returns the body object.
 */
package kd.ebg.aqap.banks.gsnx.dc.service.utils;

import com.alibaba.fastjson.JSONObject;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.aqap.business.util.ShowTipUtil;
import kd.ebg.egf.common.exception.EBExceiptionUtil;
import kd.ebg.egf.common.exception.EBServiceException;
import kd.ebg.egf.common.log.EBGLogger;

import org.apache.commons.codec.binary.Base64;

/**
 * 通用报文解析
 */

public class CommonParser {

    public static JSONObject getRespBody(String rspStr) {
        EBGLogger logger = EBGLogger.getInstance().getLogger(CommonParser.class);
        rspStr = parserSendMsg(rspStr);
        logger.info("接收报文解密后:{}", rspStr);
        JSONObject root = JSONObject.parseObject(rspStr);
        JSONObject sys_header = root.getJSONObject("sys_header");
        String res_code = sys_header.getString("res_code");
        String res_info = sys_header.getString("res_info");
        // Any res_code other than "00", null included, throws a service exception carrying
        // res_code and res_info, so callers only ever receive bodies of accepted responses.
        if (!"00".equals(res_code)) {
            throw EBExceiptionUtil.serviceException(ShowTipUtil.getResponseErrorTips(res_code, res_info));
        }
        return root.getJSONObject("body");
    }


    public static  String parserSendMsg(String entryStr) {
        try {
            //1.获得解密用的私钥
            String decodePrivateKey = CommonUtils.getKeyValue(Constants.DECODE_PRIVATE_KEY);
            //2.获得验签用的公钥
            String signPublicKey = CommonUtils.getKeyValue(Constants.SIGN_PUBLIC_KEY);

            //3.创建sm工具类
            SMUtil smUtil = new SMUtil();
            // The response must be JSON with sign and data as string fields, each holding base64
            // text.
            JSONObject respJson = JSONObject.parseObject(entryStr);
            String sign = (String) respJson.get("sign");
            String data = (String) respJson.get("data");
            //4.使用私钥进行解密
            String decryptStr = smUtil.sm2Decrypt(decodePrivateKey, Base64.decodeBase64(data));
            //5.使用公钥进行验签
            boolean result = smUtil.sm2SignValidate(signPublicKey, Base64.decodeBase64(sign), decryptStr);
            // A failed verification throws a service exception, which the handler below passes on
            // unchanged instead of wrapping it again.
            if (!result) throw EBExceiptionUtil.serviceException(ResManager.loadKDString("验签失败", "CommonParser_0", "ebg-aqap-banks-gsnx-dc"));
            return  decryptStr;
        }catch (EBServiceException ex){
            throw ex;
        } catch (Exception e) {
            throw EBExceiptionUtil.serviceException(e);
        }
    }
}
