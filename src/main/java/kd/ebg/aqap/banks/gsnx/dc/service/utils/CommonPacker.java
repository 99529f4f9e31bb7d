/*
 * Wraps a JSON business body in the bank's signed and encrypted envelope. createRootMsg joins a
 * header from createHeader with the body, serializes it, and passes the text to getSendMsg.
 * getSendMsg signs and encrypts the plaintext with SM2 keys read through CommonUtils and returns
 * JSON holding sign, data and busi_no. Channel and business numbers come from the bank parameters
 * of the current request context.
 */
package kd.ebg.aqap.banks.gsnx.dc.service.utils;

import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.LocalTime;

import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.exception.EBExceiptionUtil;
import kd.ebg.egf.common.exception.EBServiceException;
import kd.ebg.egf.common.log.EBGLogger;
import kd.ebg.egf.common.utils.LocalDateUtil;
import kd.ebg.egf.common.utils.Sequence;

import org.apache.commons.codec.binary.Base64;

/**
 * 通用报文创建工具
 */

public class CommonPacker {

    /**
     * 报文的根部节点
     */
    public static String createRootMsg(JSONObject body, GSNXConstants constant) {
        // EBServiceException is rethrown unchanged and any other exception is wrapped, so callers
        // only ever see service exceptions.
        try {
            JSONObject root = new JSONObject();
            root.put("sys_header", createHeader(constant.getEnName(), Sequence.gen16Sequence()));
            root.put("body", body);
            return getSendMsg(root.toJSONString());
        }catch (EBServiceException ex){
            throw ex;
        } catch (Exception e) {
            throw EBExceiptionUtil.serviceException(e);
        }
    }

    /**
     * 报文的根部节点, 使用业务指定序号
     */
    public static String createRootMsg(JSONObject body, GSNXConstants constant, String seqNO) {
        // The caller supplies the header serial, as PaymentImpl does with its bank detail sequence
        // id. Failures inside getSendMsg are already wrapped as service exceptions there.
        JSONObject root = new JSONObject();
        root.put("sys_header", createHeader(constant.getEnName(), seqNO));
        root.put("body", body);
        return getSendMsg(root.toJSONString());
    }

    /**
     * 生成系统报文头
     */
    public static JSONObject createHeader(String transCode, String seqNo) {
        JSONObject header = new JSONObject();
        header.put("std_intf_ind", transCode);
        header.put("chnl_code", RequestContextUtils.getBankParameterValue(Constants.CHANNEL_NO));
        // Date and time come from two separate now() calls made at packing time, not from the
        // payment data.
        header.put("cnsmr_txn_dt", LocalDateUtil.formatDate(LocalDate.now()));
        header.put("cnsmr_txn_tm", LocalDateUtil.formatLocalTime(LocalTime.now()));
        header.put("cnsmr_rung_num", seqNo);         // 请求流水号
        header.put("busi_no", RequestContextUtils.getBankParameterValue(Constants.BUSINESS_NO));
        return header;
    }

    /**
     * 生成待发送报文：
     * 签名：报文明文使用签名私钥做sm2签名，base64编码后放入sign字段；
     * 加密：报文明文使用加密公钥做sm2加密，base64编码后放入data字段。
     *
     * @param jsonStr 报文明文
     * @return 待发送报文
     */
    public static String getSendMsg(String jsonStr) {

        EBGLogger logger = EBGLogger.getInstance().getLogger(CommonPacker.class);
        // The plaintext is logged before it is encrypted.
        logger.info("报文请求加密前:{}", jsonStr);
        try {

            //1.获得签名用的私钥
            String signPrivateKey = CommonUtils.getKeyValue(Constants.SIGN_PRIVATE_KEY);
            //2.获得加密用的公钥
            String encodePublicKey = CommonUtils.getKeyValue(Constants.ENCODE_PUBLIC_KEY);

            //3.创建国密sm工具类
            SMUtil smUtil = new SMUtil();
            //4.使用私钥对报文进行签名
            byte[] signBytes = smUtil.sm2Sign(signPrivateKey, jsonStr);
            //4-1.对签名结果进行base64编码
            String base64Sign = Base64.encodeBase64String(signBytes);
            //5.使用公钥将报文加密成字节数组
            byte[] encryptBytes = smUtil.sm2Encrypt(encodePublicKey, jsonStr);
            //5-1.对data 数据进行base64编码
            String base64Data = Base64.encodeBase64String(encryptBytes);

            //6.生成最终待发送信息
            JSONObject req = new JSONObject();
            req.put("sign", base64Sign);
            req.put("data", base64Data);
            // busi_no travels both inside the encrypted header and in clear on the outer envelope.
            req.put("busi_no", RequestContextUtils.getBankParameterValue(Constants.BUSINESS_NO));

            return req.toString();
        }catch (EBServiceException ex){
            throw ex;
        } catch (Exception e) {
            throw EBExceiptionUtil.serviceException(e);
        }
    }
}
