// Stand-in for XUpdate's AbstractUpdateParser (JitPack-only library, not served here): the base
// the app's parser extends.
package com.xuexiang.xupdate.proxy.impl;

import com.xuexiang.xupdate.proxy.IUpdateParser;

public abstract class AbstractUpdateParser implements IUpdateParser {
}
