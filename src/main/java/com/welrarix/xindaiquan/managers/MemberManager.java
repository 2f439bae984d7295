/*
 * Rebuilds the current member from a JSON string read through SPUtil, and returns an empty Member
 * instead of null when nothing is stored or parsing fails.
 */
package com.welrarix.xindaiquan.managers;

import android.content.Context;

import com.google.gson.Gson;
import com.welrarix.xindaiquan.beans.Member;
import com.welrarix.xindaiquan.utils.SPUtil;

public class MemberManager {


    public static Member getMember(Context context) {
        try {
            String json = SPUtil.getString(context, "MEMBER", "MEMBER_KEY", "");
            Gson gson = new Gson();
            Member member = gson.fromJson(json, Member.class);
            // Gson returns null for an empty string, so a missing entry falls through to a new
            // Member; malformed JSON reaches the catch and also yields one.
            if(member != null)return  member;
            return new Member();
        } catch (Exception e) {
            e.printStackTrace();
            return new Member();
        }
    }

}
