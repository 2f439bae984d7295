package com.welrarix.xindaiquan;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welrarix.xindaiquan.beans.Favorite;
import com.welrarix.xindaiquan.beans.Member;
import com.welrarix.xindaiquan.beans.VipProduct;
import com.welrarix.xindaiquan.utils.SPUtil;

import java.util.List;

public class MemoryData {
    private Member member;
    private List<VipProduct> vipProducts;
    private List<Favorite> favorites;
    private List<Member> members;
    private Gson mGson = new Gson();
    private static MemoryData mInstance;

    private MemoryData() {
    }

    public static MemoryData newInstance() {
        if (mInstance == null) {
            synchronized (MemoryData.class) {
                if (mInstance == null) {
                    mInstance = new MemoryData();
                }
            }
        }
        return mInstance;
    }

    public Member getMember(Context context) {
        if (member == null) {
            String json = SPUtil.getString(context, "MEMBER", "MEMBER_KEY", "");
            member = mGson.fromJson(json, Member.class);
        }
        return member;
    }

    public void setMember(Context context, Member member) {
        this.member = member;
        SPUtil.save(context, "MEMBER", "MEMBER_KEY", member != null ? mGson.toJson(member) : "");
    }

    public List<VipProduct> getVipProducts(Context context) {
        if (vipProducts == null) {
            List<VipProduct> vipProducts = null;
            String Vipproductsjson = SPUtil.getString(context, "vipproducts", "vipproducts_key", "");
            vipProducts = mGson.fromJson(Vipproductsjson, new TypeToken<List<VipProduct>>() {
            }.getType());
            this.vipProducts = vipProducts;
        }
        return vipProducts;
    }

    public void setVipProducts(Context context, List<VipProduct> vipProducts) {
        this.vipProducts = vipProducts;
        SPUtil.save(context, "vipproducts", "vipproducts_key",
                vipProducts != null ? mGson.toJson(vipProducts) : "");
    }


    public List<Favorite> getFavorites(Context context) {
        if (favorites == null) {
            List<Favorite> favorites = null;
            String favoritejson = SPUtil.getString(context, "favorite", "favorite_key", "");
            favorites = mGson.fromJson(favoritejson, new TypeToken<List<Favorite>>() {
            }.getType());
            this.favorites = favorites;
        }
        return favorites;
    }

    public void setFavorites(Context context, List<Favorite> favorites) {
        this.favorites = favorites;
        SPUtil.save(context, "favorite", "favorite_key",
                favorites != null ? mGson.toJson(favorites) : "");
    }

    public List<Member> getMembers(Context context) {
        if (members == null) {
            List<Member> members = null;
            String friendjson = SPUtil.getString(context, "friend", "friend_key", "");
            members = mGson.fromJson(friendjson, new TypeToken<List<Member>>() {
            }.getType());
            this.members = members;
        }
        return members;
    }

    public void setMembers(Context context, List<Member> members) {
        this.members = members;
        SPUtil.save(context, "friend", "friend_key",
                members != null ? mGson.toJson(members) : "");
    }

    public void destory() {
        member = null;
        vipProducts = null;
        favorites = null;
        members = null;
        mInstance = null;
    }
}
