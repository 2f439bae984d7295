package com.welrarix.xindaiquan.beans;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 推送记录：动态有新评论（id = 动态id），点击后删除
 * greenDAO 实体（按 greenDAO 3.2.2 生成代码的形式手写）
 */
@Entity
public class PushBean {

    @Id
    private String id;

    public PushBean(String id) {
        this.id = id;
    }

    public PushBean() {
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
