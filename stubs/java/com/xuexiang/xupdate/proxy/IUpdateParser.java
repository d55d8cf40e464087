// Stand-in for XUpdate's IUpdateParser (JitPack-only library, not served here): turns the update
// check's response into an UpdateEntity.
package com.xuexiang.xupdate.proxy;

import com.xuexiang.xupdate.entity.UpdateEntity;

public interface IUpdateParser {

    UpdateEntity parseJson(String json) throws Exception;
}
