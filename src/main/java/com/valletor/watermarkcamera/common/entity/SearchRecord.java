/*
 * ORMLite row of tb_search_record holding one search text, data and type ids, and a creation time.
 * Lombok makes chained setters that return this, so fields can be set in one expression.
 */
package com.valletor.watermarkcamera.common.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import lombok.Setter;
import lombok.experimental.Accessors;

@Setter
@Accessors(chain = true)
@DatabaseTable(tableName = "tb_search_record")
public class SearchRecord {

    // updateData() finds the row by this id
    @DatabaseField(generatedId = true)
    private int id;

    @DatabaseField(columnName = "search_content")
    private String content;

    /**
     * The Java initial value and the column default are both 0, so a new object and a row inserted
     * without this column both read 0; typeId below works the same way.
     */
    @DatabaseField(columnName = "data_id", defaultValue = "0")
    private Integer dataId = 0;

    @DatabaseField(columnName = "type_id", defaultValue = "0")
    private Integer typeId = 0;

    @DatabaseField(columnName = "create_time")
    private long createTime;

    public String getContent() {
        return content;
    }

    public Integer getDataId() {
        return dataId;
    }
}
