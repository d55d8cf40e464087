/*
 * Builds a WeChat Pay request from a server-issued prepay id by filling the fixed app and merchant
 * fields, a random nonce and a timestamp in seconds, then signing them. The signature is the
 * upper-case hex MD5 of the fields joined in key order, with the API key appended last.
 */
package com.valletor.watermarkcamera.common.pay;

import com.tencent.mm.opensdk.modelpay.PayReq;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

/**
 * 微信支付请求：服务器只给出 prepay_id，其余字段在客户端补齐并签名（MD5，参数按字典序）。
 */
public class WchatPay {

    // 在这里替换为你的微信AppID、商户号与API密钥
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
    private static final String PARTNER_ID = "YOUR_WECHAT_PARTNER_ID";
    private static final String API_KEY = "YOUR_WECHAT_API_KEY";

    public static PayReq buildPayReq(String prepayId) {
        PayReq req = new PayReq();
        req.appId = APP_ID;
        req.partnerId = PARTNER_ID;
        req.prepayId = prepayId;
        req.packageValue = "Sign=WXPay";
        // A random UUID with its hyphens removed gives a 32-character hex nonce.
        req.nonceStr = UUID.randomUUID().toString().replace("-", "");
        req.timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
        // Keys stay in ascending ASCII order with key appended last; reordering or renaming any
        // part changes the signature.
        String content = "appid=" + req.appId + "&noncestr=" + req.nonceStr + "&package=" + req.packageValue
                + "&partnerid=" + req.partnerId + "&prepayid=" + req.prepayId + "&timestamp=" + req.timeStamp
                + "&key=" + API_KEY;
        req.sign = md5(content).toUpperCase();
        return req;
    }

    private static String md5(String content) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(content.getBytes(StandardCharsets.UTF_8));
            // The %032x format pads with leading zeros, because BigInteger drops them; a digest
            // beginning with byte 0x0a would otherwise give 31 characters.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
