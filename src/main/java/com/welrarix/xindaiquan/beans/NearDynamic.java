package com.welrarix.xindaiquan.beans;

import java.io.Serializable;
import java.util.List;

public class NearDynamic implements Serializable {

    private String id;
    private String memberid;
    private String nickname;
    private String profilephoto;
    private String profession;
    private String regionid;
    private String company;
    private String content;
    private String type;
    private String video;
    private String createtime;
    private String time;
    private String distance;
    private String commentnum;
    private String thumbnum;
    private String collection_count;
    private String is_collection;
    private String is_praise;
    private String ad;
    private String img;
    private String url;
    private List<String> imgs;
    private List<Comment> moment_comment;
    private List<Photo> photos;
    private Member member;
    private String timeTag;

    public String getId() {
        return id;
    }

    public String getMemberid() {
        return memberid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getProfilephoto() {
        return "http://users.app.example" + profilephoto;
    }

    public String getProfession() {
        return profession;
    }

    public String getRegionid() {
        return regionid;
    }

    public String getCompany() {
        return company;
    }

    public String getContent() {
        return content;
    }

    public String getType() {
        return type;
    }

    public String getVideo() {
        return video;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getTime() {
        return time;
    }

    public String getDistance() {
        return distance;
    }

    public String getCommentnum() {
        return commentnum;
    }

    public void setCommentnum(String commentnum) {
        this.commentnum = commentnum;
    }

    public String getThumbnum() {
        return thumbnum;
    }

    public void setThumbnum(String thumbnum) {
        this.thumbnum = thumbnum;
    }

    public String getCollection_count() {
        return collection_count;
    }

    public void setCollection_count(String collection_count) {
        this.collection_count = collection_count;
    }

    public String getIs_collection() {
        return is_collection;
    }

    public void setIs_collection(String is_collection) {
        this.is_collection = is_collection;
    }

    public String getIs_praise() {
        return is_praise;
    }

    public void setIs_praise(String is_praise) {
        this.is_praise = is_praise;
    }

    public String getAd() {
        return ad;
    }

    public String getImg() {
        return "http://users.app.example" + img;
    }

    public String getUrl() {
        return url;
    }

    public List<String> getImgs() {
        return imgs;
    }

    public List<Comment> getMoment_comment() {
        return moment_comment;
    }

    public void setMoment_comment(List<Comment> moment_comment) {
        this.moment_comment = moment_comment;
    }

    public List<Photo> getPhotos() {
        return photos;
    }

    public Member getMember() {
        return member;
    }

    public String getTimeTag() {
        return timeTag;
    }

    public void setTimeTag(String timeTag) {
        this.timeTag = timeTag;
    }
}
