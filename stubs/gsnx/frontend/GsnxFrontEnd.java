// Working replacement of the bank's direct-connection front end: SM2-checked messages, accounts in memory.
package gsnx.frontend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bouncycastle.asn1.gm.GMNamedCurves;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.crypto.AsymmetricCipherKeyPair;
import org.bouncycastle.crypto.CipherParameters;
import org.bouncycastle.crypto.engines.SM2Engine;
import org.bouncycastle.crypto.generators.ECKeyPairGenerator;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECKeyGenerationParameters;
import org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.crypto.params.ParametersWithRandom;
import org.bouncycastle.crypto.signers.SM2Signer;
import org.bouncycastle.util.encoders.Base64;
import org.bouncycastle.util.encoders.Hex;

public class GsnxFrontEnd {

    private static final X9ECParameters CURVE = GMNamedCurves.getByName("sm2p256v1");
    private static final ECDomainParameters DOMAIN = new ECDomainParameters(CURVE.getCurve(), CURVE.getG(),
            CURVE.getN(), CURVE.getH());
    private static final SecureRandom RANDOM = new SecureRandom();

    private final ECPublicKeyParameters enterpriseKey;
    private final AsymmetricCipherKeyPair keyPair = newKeyPair();
    private final Map<String, Account> accounts = new HashMap<>();
    private final Map<String, JSONObject> payments = new HashMap<>();
    private long serial;

    private static class Account {
        String accNo;
        String name;
        BigDecimal balance;
        List<JSONObject> records = new ArrayList<>();
    }

    public GsnxFrontEnd(String enterprisePublicKey) {
        enterpriseKey = new ECPublicKeyParameters(CURVE.getCurve().decodePoint(Hex.decode(enterprisePublicKey)), DOMAIN);
    }

    /** A new SM2 key pair as hex text: the private scalar, then the uncompressed public point. */
    public static String[] newKeyPairHex() {
        AsymmetricCipherKeyPair pair = newKeyPair();
        return new String[] {String.format("%064x", ((ECPrivateKeyParameters) pair.getPrivate()).getD()),
                publicKeyHex(pair)};
    }

    private static AsymmetricCipherKeyPair newKeyPair() {
        ECKeyPairGenerator generator = new ECKeyPairGenerator();
        generator.init(new ECKeyGenerationParameters(DOMAIN, RANDOM));
        return generator.generateKeyPair();
    }

    private static String publicKeyHex(AsymmetricCipherKeyPair pair) {
        return Hex.toHexString(((ECPublicKeyParameters) pair.getPublic()).getQ().getEncoded(false));
    }

    public String getPublicKey() {
        return publicKeyHex(keyPair);
    }

    public void openAccount(String accNo, String name, BigDecimal balance) {
        Account account = new Account();
        account.accNo = accNo;
        account.name = name;
        account.balance = balance;
        accounts.put(accNo, account);
    }

    /** Takes one request as the plug-in sends it and returns the signed and encrypted answer. */
    public String handle(String request) {
        JSONObject header = new JSONObject();
        JSONObject body = new JSONObject();
        header.put("res_code", "00");
        header.put("res_info", "交易成功");
        try {
            JSONObject message = JSONObject.parseObject(request);
            byte[] data = Base64.decode(message.getString("data"));
            String plain = new String(sm2(false, keyPair.getPrivate(), data), StandardCharsets.UTF_8);
            if (!verify(plain, Base64.decode(message.getString("sign")))) {
                throw new IllegalArgumentException("验签失败");
            }
            JSONObject root = JSONObject.parseObject(plain);
            JSONObject sysHeader = root.getJSONObject("sys_header");
            JSONObject reqBody = root.getJSONObject("body");
            String interfaceName = sysHeader.getString("std_intf_ind");
            if ("getbalance".equals(interfaceName)) {
                body = balance(account(reqBody.getString("acc")));
            } else if ("pay".equals(interfaceName)) {
                body = pay(sysHeader.getString("cnsmr_rung_num"), reqBody);
            } else if ("getpayresult".equals(interfaceName)) {
                body = payments.get(reqBody.getString("tran_seq"));
                if (body == null) {
                    throw new IllegalArgumentException("支付流水不存在：" + reqBody.getString("tran_seq"));
                }
            } else if ("gettransinfo".equals(interfaceName)) {
                body = transInfo(account(reqBody.getString("acc")), reqBody);
            } else {
                throw new IllegalArgumentException("接口不存在：" + interfaceName);
            }
        } catch (Exception e) {
            header.put("res_code", "99");
            header.put("res_info", e.getMessage());
        }
        JSONObject root = new JSONObject();
        root.put("sys_header", header);
        root.put("body", body);
        String plain = root.toJSONString();
        JSONObject answer = new JSONObject();
        try {
            SM2Signer signer = signer(true, new ParametersWithRandom(keyPair.getPrivate(), RANDOM), plain);
            answer.put("sign", Base64.toBase64String(signer.generateSignature()));
            answer.put("data", Base64.toBase64String(sm2(true, new ParametersWithRandom(enterpriseKey, RANDOM),
                    plain.getBytes(StandardCharsets.UTF_8))));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return answer.toJSONString();
    }

    private Account account(String accNo) {
        Account account = accounts.get(accNo);
        if (account == null) {
            throw new IllegalArgumentException("账户不存在：" + accNo);
        }
        return account;
    }

    private JSONObject balance(Account account) {
        String today = LocalDateTime.now().format(DateTimeFormatter.BASIC_ISO_DATE);
        BigDecimal yesterday = account.balance;
        for (JSONObject record : account.records) {
            if (today.equals(record.getString("trans_data"))) {
                BigDecimal amt = record.getBigDecimal("amt");
                yesterday = "0".equals(record.getString("cdflg")) ? yesterday.add(amt) : yesterday.subtract(amt);
            }
        }
        JSONObject body = new JSONObject();
        body.put("acc", account.accNo);
        body.put("curr_bal", account.balance.toPlainString());
        body.put("avl_bal", account.balance.toPlainString());
        body.put("yday_bal", yesterday.toPlainString());
        body.put("avl_hldbal", "0");
        return body;
    }

    private JSONObject pay(String tranSeq, JSONObject reqBody) {
        Account payer = account(reqBody.getString("pay_acno"));
        BigDecimal amt = reqBody.getBigDecimal("amt");
        JSONObject payment = new JSONObject();
        if (amt.compareTo(payer.balance) > 0) {
            payment.put("stat", "03");
            payment.put("err_info", "账户余额不足");
        } else {
            post(payer, amt, "0", reqBody.getString("rcv_acno"), reqBody.getString("rcv_acname"),
                    reqBody.getString("rcv_bank_name"), reqBody.getString("postscript"));
            Account payee = accounts.get(reqBody.getString("rcv_acno"));
            if (payee != null) {
                post(payee, amt, "1", payer.accNo, payer.name, null, reqBody.getString("postscript"));
            }
            payment.put("stat", "00");
        }
        payments.put(tranSeq, payment);
        return payment;
    }

    private void post(Account account, BigDecimal amt, String cdflg, String oppAcc, String oppAccName,
            String oppBankName, String abstr) {
        account.balance = "0".equals(cdflg) ? account.balance.subtract(amt) : account.balance.add(amt);
        LocalDateTime now = LocalDateTime.now();
        JSONObject record = new JSONObject();
        record.put("amt", amt.toPlainString());
        record.put("cdflg", cdflg);
        record.put("balance", account.balance.toPlainString());
        record.put("opp_acc", oppAcc);
        record.put("opp_acc_name", oppAccName);
        record.put("opp_bank_name", oppBankName);
        record.put("trans_abstr", abstr);
        record.put("trans_data", now.format(DateTimeFormatter.BASIC_ISO_DATE));
        record.put("trans_time", now.format(DateTimeFormatter.ofPattern("HHmmss")));
        serial++;
        record.put("trans_sn", "T" + serial);
        record.put("resp_sn", "R" + serial);
        account.records.add(record);
    }

    private JSONObject transInfo(Account account, JSONObject reqBody) {
        String startDate = reqBody.getString("start_date");
        String endDate = reqBody.getString("end_date");
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject record : account.records) {
            String date = record.getString("trans_data");
            if (date.compareTo(startDate) >= 0 && date.compareTo(endDate) <= 0) {
                found.add(record);
            }
        }
        int from = Math.min(Integer.parseInt(reqBody.getString("strt_num")) - 1, found.size());
        int to = Math.min(from + reqBody.getIntValue("end_num"), found.size());
        JSONObject body = new JSONObject();
        body.put("acc", account.accNo);
        body.put("acc_name", account.name);
        body.put("end_flag", to < found.size() ? "1" : "0");
        body.put("resp_list", new JSONArray(new ArrayList<Object>(found.subList(from, to))));
        return body;
    }

    private boolean verify(String plain, byte[] sign) {
        return signer(false, enterpriseKey, plain).verifySignature(sign);
    }

    private static SM2Signer signer(boolean forSigning, CipherParameters key, String plain) {
        SM2Signer signer = new SM2Signer();
        signer.init(forSigning, key);
        byte[] bytes = plain.getBytes(StandardCharsets.UTF_8);
        signer.update(bytes, 0, bytes.length);
        return signer;
    }

    private static byte[] sm2(boolean forEncryption, CipherParameters key, byte[] data) throws Exception {
        SM2Engine engine = new SM2Engine(SM2Engine.Mode.C1C3C2);
        engine.init(forEncryption, key);
        return engine.processBlock(data, 0, data.length);
    }
}
