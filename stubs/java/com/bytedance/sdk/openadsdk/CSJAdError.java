// Stand-in for the Pangle/CSJ ad SDK's CSJAdError (not served here): a load/render error; the
// code reads nothing from it.
package com.bytedance.sdk.openadsdk;

/**
 * This class has no members, unlike the SDK's error, which carries a code and a message.
 */
public class CSJAdError {
}
