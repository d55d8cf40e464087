// Stand-in for the closed SDK's Metadata annotation (com.lorradex, not served here): carries
// version numbers only.
package com.lorradex.si;

public @interface Metadata {
    int[] value();
}
