/*
 * The outer class only namespaces PayResult, which copies two entries of the SDK's result map into
 * string fields.
 */
package com.valletor.watermarkcamera.common.pay;

import java.util.Map;

/**
 * 支付宝支付结果
 */
public class AliPay {

    /**
     * PayTask.payV2 返回的结果：resultStatus（9000 为成功）、result
     */
    public static class PayResult {
        private String resultStatus;
        private String result;

        public PayResult(Map<String, String> rawResult) {
            // A null map leaves both fields null, so callers comparing resultStatus must handle
            // null.
            if (rawResult == null) {
                return;
            }
            resultStatus = rawResult.get("resultStatus");
            result = rawResult.get("result");
        }

        public String getResultStatus() {
            return resultStatus;
        }

        public String getResult() {
            return result;
        }
    }
}
