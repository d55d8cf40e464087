/*
 * Holds a news item: author, tag, title, summary, image and detail link, plus praise, comment and
 * read counts, with a toString that lists every field.
 */
package com.valletor.watermarkcamera.adapter.entity;

/**
 * 新闻信息
 */
public class NewInfo {

    @Override
    public String toString() {
        return "NewInfo{" +
                "UserName='" + userName + '\'' +
                ", Tag='" + tag + '\'' +
                ", Title='" + title + '\'' +
                ", Summary='" + summary + '\'' +
                ", ImageUrl='" + imageUrl + '\'' +
                ", Praise=" + praise +
                ", Comment=" + comment +
                ", Read=" + read +
                ", DetailUrl='" + detailUrl + '\'' +
                '}';
    }

    /**
     * Starts as "demo_user" instead of null, so toString shows that name when no other value is
     * assigned.
     */
    private String userName = "demo_user";
    private String tag;
    private String title;
    private String summary;
    private String imageUrl;
    /**
     * 点赞
     */
    private int praise;
    /**
     * 评论
     */
    private int comment;
    /**
     * 阅读
     */
    private int read;

    private String detailUrl;

}
