/*
 * Names of the bank parameters and key entries that CommonPacker and CommonParser look up for
 * header fields and SM2 keys.
 */
package kd.ebg.aqap.banks.gsnx.dc.service.utils;

public class Constants {

    public static String CHANNEL_NO="channelNo";
    public static String BUSINESS_NO="businessNo";
    public static String SIGN_PRIVATE_KEY="signPrivateKey";
    public static String SIGN_PUBLIC_KEY="signPublicKey";
    public static String ENCODE_PUBLIC_KEY="encodePublicKey";
    public static String DECODE_PRIVATE_KEY="decodePrivateKey";

}
