/*
 * Serializable record of a user, with dozens of String fields and a list of NearDynamic entries.
 * Most accessors store and return values unchanged. The getters for img, profilephoto and cover
 * prepend a fixed host to the stored value, so callers read a full address while the setters take
 * the bare path. getProductoutline turns null or empty into an empty string.
 */
package com.welrarix.xindaiquan.beans;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class's shape and any field
 * change alters it. Serializing an instance with a non-null moments list also requires that list
 * and its NearDynamic elements to be serializable.
 */
public class Member implements Serializable {

    /**
     * Every value, including ids, flags, counts, coordinates and timestamps, is kept as text;
     * nothing in this class converts or validates them.
     */
    private String id;
    private String nickname;
    private String account;
    private String password;
    private String parentid;
    private String invitecode;
    private String profilephoto;
    private String integral;
    private String profession;
    private String professionsub;
    private String company;
    private String regionid;
    private String realname;
    private String idcard;
    private String frontimg;
    private String reverseimg;
    private String longitude;
    private String latitude;
    private String isrecomm;
    private String isdisable;
    private String isdelete;
    private String forbidexpire;
    private String timelimitforbid;
    private String createtime;
    private String updatetime;
    private String cover;
    private String productoutline;
    private String cardidentstatus;
    private String grade;
    private String distance;
    private String img;
    private String url;
    private String title;
    private String ad;
    private String is_friend;

    private String initial;

    /**
     * isvip and vipexpire are plain strings; nothing here compares the expiry with the current
     * time or keeps the two consistent.
     */
    private String isvip;
    private String vipexpire;

    private String status;
    private String statustr;
    private String remark;
    private String applyid;

    private String tel_name;
    private String recommend;

    private String autorenew;
    private String count;
    private String friend_status;
    private String is_phone;
    private String istop;
    private String usersig;

    /**
     * Stored and returned by reference, not copied, so edits made through getMoments() change this
     * object's list.
     */
    private List<NearDynamic> moments;

    public String getFriend_status() {
        return friend_status;
    }

    public void setFriend_status(String friend_status) {
        this.friend_status = friend_status;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getAutorenew() {
        return autorenew;
    }

    public void setAutorenew(String autorenew) {
        this.autorenew = autorenew;
    }

    public String getIs_phone() {
        return is_phone;
    }

    public void setIs_phone(String is_phone) {
        this.is_phone = is_phone;
    }

    public String getRecommend() {
        return recommend;
    }

    public void setRecommend(String recommend) {
        this.recommend = recommend;
    }

    public String getTel_name() {
        return tel_name;
    }

    public void setTel_name(String tel_name) {
        this.tel_name = tel_name;
    }

    public String getIstop() {
        return istop;
    }

    public void setIstop(String istop) {
        this.istop = istop;
    }

    public String getUsersig() {
        return usersig;
    }

    public void setUsersig(String usersig) {
        this.usersig = usersig;
    }

    public String getRemark() {
        return remark;
    }

    public String getApplyid() {
        return applyid;
    }

    public void setApplyid(String applyid) {
        this.applyid = applyid;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getStatus() {
        return status;
    }

    public String getStatustr() {
        return statustr;
    }

    public void setStatustr(String statustr) {
        this.statustr = statustr;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getVipexpire() {
        return vipexpire;
    }

    public void setVipexpire(String vipexpire) {
        this.vipexpire = vipexpire;
    }

    public String getIsvip() {
        return isvip;
    }

    public void setIsvip(String isvip) {
        this.isvip = isvip;
    }

    public String getInitial() {
        return initial;
    }

    public void setInitial(String initial) {
        this.initial = initial;
    }

    public String getIs_friend() {
        return is_friend;
    }

    public void setIs_friend(String is_friend) {
        this.is_friend = is_friend;
    }

    public List<NearDynamic> getMoments() {
        return moments;
    }

    public void setMoments(List<NearDynamic> moments) {
        this.moments = moments;
    }

    public String getAd() {
        return ad;
    }

    public void setAd(String ad) {
        this.ad = ad;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Concatenates the prefix with the stored path. A stored "/a.png" yields the prefix followed
     * by "/a.png", and an unset img yields the prefix followed by the text "null", so the result
     * is never null.
     */
    public String getImg() {
        return "http://users.app.example" + img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    /**
     * Returns the stored text unchanged. No field is transient, so this value is written out along
     * with the rest when the object is serialized.
     */
    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getParentid() {
        return parentid;
    }

    public void setParentid(String parentid) {
        this.parentid = parentid;
    }

    public String getInvitecode() {
        return invitecode;
    }

    public void setInvitecode(String invitecode) {
        this.invitecode = invitecode;
    }

    /**
     * Same prefixing as getImg, so the value read back differs from what setProfilephoto received.
     * Feeding the getter's result back into the setter would put the prefix on twice.
     */
    public String getProfilephoto() {
        return "http://users.app.example" + profilephoto;
    }

    public void setProfilephoto(String profilephoto) {
        this.profilephoto = profilephoto;
    }

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public String getProfession() {
        return profession;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public String getProfessionsub() {
        return professionsub;
    }

    public void setProfessionsub(String professionsub) {
        this.professionsub = professionsub;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getRegionid() {
        return regionid;
    }

    public void setRegionid(String regionid) {
        this.regionid = regionid;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getFrontimg() {
        return frontimg;
    }

    public void setFrontimg(String frontimg) {
        this.frontimg = frontimg;
    }

    public String getReverseimg() {
        return reverseimg;
    }

    public void setReverseimg(String reverseimg) {
        this.reverseimg = reverseimg;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getIsrecomm() {
        return isrecomm;
    }

    public void setIsrecomm(String isrecomm) {
        this.isrecomm = isrecomm;
    }

    public String getIsdisable() {
        return isdisable;
    }

    public void setIsdisable(String isdisable) {
        this.isdisable = isdisable;
    }

    public String getIsdelete() {
        return isdelete;
    }

    public void setIsdelete(String isdelete) {
        this.isdelete = isdelete;
    }

    public String getForbidexpire() {
        return forbidexpire;
    }

    public void setForbidexpire(String forbidexpire) {
        this.forbidexpire = forbidexpire;
    }

    public String getTimelimitforbid() {
        return timelimitforbid;
    }

    public void setTimelimitforbid(String timelimitforbid) {
        this.timelimitforbid = timelimitforbid;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    /**
     * cover is prefixed the same way; an unset cover gives the prefix plus "null".
     */
    public String getCover() {
        return "http://users.app.example" + cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty, so callers always get a non-null string.
     * A stored "abc" comes back unchanged.
     */
    public String getProductoutline() {
        return TextUtils.isEmpty(productoutline) ? "" : productoutline;
    }

    public void setProductoutline(String productoutline) {
        this.productoutline = productoutline;
    }

    public String getCardidentstatus() {
        return cardidentstatus;
    }

    public void setCardidentstatus(String cardidentstatus) {
        this.cardidentstatus = cardidentstatus;
    }
}
