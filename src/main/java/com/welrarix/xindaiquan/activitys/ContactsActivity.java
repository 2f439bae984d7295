package com.welrarix.xindaiquan.activitys;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welrarix.xindaiquan.R;
import com.welrarix.xindaiquan.adapters.ContactsAdapter;
import com.welrarix.xindaiquan.beans.Member;
import com.welrarix.xindaiquan.funinterfaces.IBaseRequestImp;
import com.welrarix.xindaiquan.funinterfaces.IClickListener;
import com.welrarix.xindaiquan.net.Api;
import com.welrarix.xindaiquan.views.refrushRecyclerView.Action;
import com.welrarix.xindaiquan.views.refrushRecyclerView.RefreshRecyclerView;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 手机通讯录: 读取联系人后提交服务器匹配 (tel_name: "姓名:手机号,姓名:手机号")
 */
public class ContactsActivity extends BaseActivity {
    @BindView(R.id.layout_title)
    LinearLayout layoutTitle;
    @BindView(R.id.tv_nav_title)
    TextView tvNavTitle;
    @BindView(R.id.refreshLayout)
    RefreshRecyclerView refreshLayout;

    private ContactsAdapter adapter;

    @Override
    public void onBaseCreate(@Nullable Bundle savedInstanceState) {
        adapter = new ContactsAdapter(this);
        refreshLayout.setLoadMoreAble(false);
        refreshLayout.setLayoutManager(new LinearLayoutManager(this));
        refreshLayout.getRecyclerView().setOverScrollMode(View.OVER_SCROLL_NEVER);
        refreshLayout.setAdapter(adapter);
        refreshLayout.setRefreshAction(new Action() {
            @Override
            public void onAction() {
                requestDatas();
            }
        });
        adapter.setiClickListener(new IClickListener<Member>() {
            @Override
            public void onClick(Member member, int position) {
                Intent intent = new Intent(ContactsActivity.this, FriendVerifyActivity.class);
                intent.putExtra("MEMBER_ID", member.getId());
                intent.putExtra("ACCOUNT", member.getAccount());
                intent.putExtra("IS_PHONE", "1");
                startActivity(intent);
            }
        });
        requestDatas();
    }

    private String readContacts() {
        Map<String, String> contacts = new LinkedHashMap<>();
        Cursor cursor = null;
        try {
            cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                    null, null, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String name = cursor.getString(0);
                    String tel = cursor.getString(1);
                    if (TextUtils.isEmpty(tel)) continue;
                    tel = tel.replaceAll("[^0-9]", "");
                    if (tel.startsWith("86") && tel.length() == 13) {
                        tel = tel.substring(2);
                    }
                    if (!TextUtils.isEmpty(tel) && !contacts.containsKey(tel)) {
                        contacts.put(tel, name == null ? "" : name);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : contacts.entrySet()) {
            if (sb.length() > 0) {
                sb.append(",");
            }
            sb.append(entry.getValue().replaceAll("[,;:\\n]", " ").trim()).append(":").append(entry.getKey());
        }
        return sb.toString();
    }

    private void requestDatas() {
        api.contacts(readContacts(), new IBaseRequestImp<List<Member>>() {
            @Override
            public void onRequestSuccess(List<Member> data) {
                adapter.clear();
                adapter.addAll(data);
                refreshLayout.dismissSwipeRefresh();
            }

            @Override
            public void onRequestError(int code, String msg) {
                refreshLayout.dismissSwipeRefresh();
            }
        });
    }

    @Override
    public Api onApiCreate() {
        return new Api(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_contacts;
    }

    @Override
    public View getTitleView() {
        return layoutTitle;
    }

    @Override
    public void initTitle() {
        super.initTitle();
        tvNavTitle.setText("手机通讯录");
    }

    @OnClick(R.id.iv_nav_back)
    public void onViewClicked() {
        finish();
    }
}
