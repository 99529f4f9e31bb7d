/*
 * Wraps the BouncyCastle SM2 signer and engine so that callers pass keys as hex text and messages
 * as strings. Each call builds a new signer or engine, so an instance has no fields of its own.
 * The two static curve objects are built once and are shared by both key parsers.
 */
package kd.ebg.aqap.banks.gsnx.dc.service.utils;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

import org.bouncycastle.asn1.gm.GMNamedCurves;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.crypto.CryptoException;
import org.bouncycastle.crypto.InvalidCipherTextException;
import org.bouncycastle.crypto.engines.SM2Engine;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.crypto.params.ParametersWithRandom;
import org.bouncycastle.crypto.signers.SM2Signer;
import org.bouncycastle.util.encoders.Hex;

/**
 * 国密 SM2 工具：曲线 sm2p256v1，签名使用 SM3 与默认用户标识（DER 编码），加密使用 C1C3C2 模式。
 * 私钥为 64 位十六进制标量，公钥为十六进制的非压缩点（"04" + X + Y），文本按 UTF-8 处理。
 */
public class SMUtil {

    /**
     * Looked up once by name. Its curve also decodes public points, while DOMAIN is the parameter
     * set that each key object carries.
     */
    private static final X9ECParameters SM2_CURVE = GMNamedCurves.getByName("sm2p256v1");

    private static final ECDomainParameters DOMAIN = new ECDomainParameters(SM2_CURVE.getCurve(),
            SM2_CURVE.getG(), SM2_CURVE.getN(), SM2_CURVE.getH());

    /**
     * Signs the UTF-8 bytes of text. A new SecureRandom supplies the nonce, so two signatures of
     * the same text differ, and both still pass sm2SignValidate with the matching public key.
     */
    public byte[] sm2Sign(String privateKey, String text) throws CryptoException {
        SM2Signer signer = new SM2Signer();
        signer.init(true, new ParametersWithRandom(privateKey(privateKey), new SecureRandom()));
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        signer.update(bytes, 0, bytes.length);
        return signer.generateSignature();
    }

    /**
     * Returns false when the signature does not match text under this key. A malformed key hex
     * fails earlier, in publicKey.
     */
    public boolean sm2SignValidate(String publicKey, byte[] sign, String text) {
        SM2Signer signer = new SM2Signer();
        signer.init(false, publicKey(publicKey));
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        signer.update(bytes, 0, bytes.length);
        return signer.verifySignature(sign);
    }

    /**
     * The output is C1 (a 65-byte uncompressed random point), then C3 (a 32-byte SM3 hash), then
     * C2 (as long as the input). For example, a 10-byte UTF-8 text becomes 65 + 32 + 10 = 107
     * bytes. Only the matching private key in sm2Decrypt reads it.
     */
    public byte[] sm2Encrypt(String publicKey, String text) throws InvalidCipherTextException {
        SM2Engine engine = new SM2Engine(SM2Engine.Mode.C1C3C2);
        engine.init(true, new ParametersWithRandom(publicKey(publicKey), new SecureRandom()));
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        return engine.processBlock(bytes, 0, bytes.length);
    }

    /**
     * Throws InvalidCipherTextException when the embedded hash does not check out, for example
     * when data was made for another public key or was altered. The recovered bytes are decoded as
     * UTF-8.
     */
    public String sm2Decrypt(String privateKey, byte[] data) throws InvalidCipherTextException {
        SM2Engine engine = new SM2Engine(SM2Engine.Mode.C1C3C2);
        engine.init(false, privateKey(privateKey));
        return new String(engine.processBlock(data, 0, data.length), StandardCharsets.UTF_8);
    }

    /**
     * The hex is read as an unsigned scalar, so leading zeros of the 64 digits may be omitted
     * without changing the key. Text that is not hex raises NumberFormatException.
     */
    private static ECPrivateKeyParameters privateKey(String hex) {
        return new ECPrivateKeyParameters(new BigInteger(hex, 16), DOMAIN);
    }

    /**
     * An uncompressed point is 130 hex digits: one prefix byte plus two 32-byte coordinates. Text
     * of odd length or text that is not hex makes Hex.decode throw, and bytes that are not a curve
     * point make decodePoint throw.
     */
    private static ECPublicKeyParameters publicKey(String hex) {
        return new ECPublicKeyParameters(SM2_CURVE.getCurve().decodePoint(Hex.decode(hex)), DOMAIN);
    }
}
