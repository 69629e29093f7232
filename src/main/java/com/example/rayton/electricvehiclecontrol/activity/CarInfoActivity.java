/*
 * Shows one vehicle's details. The id passed in as the "number" extra is sent to
 * ServerApi.AppViewBaseInfo, and the parsed reply fills eight text views and a driver list.
 * getBundleExtras stores the id, and initViewsAndEvents sets up the toolbar, starts the request
 * and creates the adapter. The success callback writes the base info fields and hands the driver
 * list to the adapter. Empty text from the server is shown as the placeholder "无", and a failed
 * reply shows a toast.
 */
package com.example.rayton.electricvehiclecontrol.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import androidquick.tool.GsonHelper;
import androidquick.tool.ToastUtil;
import androidquick.ui.view.CommonToolBar;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.rayton.electricvehiclecontrol.R;
import com.example.rayton.electricvehiclecontrol.api.ServerApi;
import com.example.rayton.electricvehiclecontrol.api.bean.AppViewBaseInfoRes;
import com.example.rayton.electricvehiclecontrol.base.BaseActivity;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.util.ArrayList;
import java.util.List;

public class CarInfoActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    CommonToolBar mToolbar;
    @BindView(R.id.tv_vid)
    TextView mTvVid;
    @BindView(R.id.tv_dev_id)
    TextView mTvDevId;
    @BindView(R.id.tv_imei)
    TextView mTvImei;
    @BindView(R.id.tv_car_number)
    TextView mTvCarNumber;
    @BindView(R.id.tv_agreement)
    TextView mTvAgreement;
    @BindView(R.id.tv_sim_card)
    TextView mTvSimCard;
    @BindView(R.id.tv_sim_no)
    TextView mTvSimNo;
    @BindView(R.id.tv_create_time)
    TextView mTvCreateTime;
    @BindView(R.id.rv)
    RecyclerView mRv;

    /**
     * Vehicle id from the launching extras. It stays empty when no extras arrive, in which case
     * loadData sends no request.
     */
    private String number = "";
    /**
     * Shared with the adapter, and replaced, not appended to, when the server returns drivers.
     */
    private List<AppViewBaseInfoRes.ResultBean.DevicerInfosBean> mList = new ArrayList<>();
    private DriverListAdapter mAdapter;

    @Override
    protected void initViewsAndEvents() {
        mToolbar.setTitle("车辆信息");
        // Only the left toolbar button does anything, closing the screen; right clicks are
        // ignored.
        mToolbar.setOnTopBarClickListener(new CommonToolBar.OnToolBarClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
            }
        });
        loadData();
        initAdapter();
    }

    private void initAdapter() {
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new DriverListAdapter(mList);
        // bindToRecyclerView comes before setEmptyView so the adapter has a RecyclerView to
        // inflate the empty layout into. That layout shows while the adapter holds no items.
        mAdapter.bindToRecyclerView(mRv);
        mAdapter.setEmptyView(R.layout.view_empty_car_info);
        mRv.setAdapter(mAdapter);
    }

    private void loadData() {
        // TextUtils.isEmpty also covers null, which getString returns when the extra is missing.
        if (TextUtils.isEmpty(number)) {
            return;
        }
        ServerApi.AppViewBaseInfo(number)
                .subscribe(response -> {
                    // A non-successful reply or an empty body both count as failure and show the
                    // same toast as a request error.
                    if (response.isSuccessful() && !TextUtils.isEmpty(response.body())) {
                        AppViewBaseInfoRes appViewBaseInfoRes = GsonHelper.fromJson(response.body(),
                                AppViewBaseInfoRes.class);
                        // Unparseable JSON or a reply without a result object ends silently,
                        // leaving the views as laid out.
                        if (appViewBaseInfoRes == null || appViewBaseInfoRes.getResult() == null) {
                            return;
                        }
                        //基本信息
                        if (appViewBaseInfoRes.getResult().getBaseInfo() != null) {
                            setBaseInfo(appViewBaseInfoRes.getResult().getBaseInfo());
                        }
                        //司机信息
                        if (appViewBaseInfoRes.getResult().getDevicerInfos() != null
                                && appViewBaseInfoRes.getResult().getDevicerInfos().size() > 0) {
                            // mList is pointed at the server's list before setNewData, so the
                            // field and the adapter refer to the same list.
                            mList = appViewBaseInfoRes.getResult().getDevicerInfos();
                            mAdapter.setNewData(mList);
                        }
                    } else {
                        ToastUtil.showToast("获取接口数据失败！");
                    }
                }, throwable -> {
                    // Errors raised by the request itself, such as no connection, show the same
                    // toast as a bad reply and print the stack trace.
                    ToastUtil.showToast("获取接口数据失败！");
                    ThrowableExtension.printStackTrace(throwable);
                });
    }

    private void setBaseInfo(AppViewBaseInfoRes.ResultBean.BaseInfoBean baseInfo) {
        // Each field falls back to "无" when null or empty; for example, a vid of "" shows "无",
        // while "A1" shows as is.
        mTvVid.setText(TextUtils.isEmpty(baseInfo.getVid()) ? "无" : baseInfo.getVid());
        mTvDevId.setText(TextUtils.isEmpty(baseInfo.getDevicenumber()) ? "无" : baseInfo.getDevicenumber());
        mTvImei.setText(TextUtils.isEmpty(baseInfo.getImei()) ? "无" : baseInfo.getImei());
        mTvCarNumber.setText(TextUtils.isEmpty(baseInfo.getPlatenumber()) ? "无" : baseInfo.getPlatenumber());
        mTvAgreement.setText(TextUtils.isEmpty(baseInfo.getProtocolName()) ? "无" : baseInfo.getProtocolName());
        mTvSimCard.setText(TextUtils.isEmpty(baseInfo.getPhonenumber()) ? "无" : baseInfo.getPhonenumber());
        mTvSimNo.setText(TextUtils.isEmpty(baseInfo.getSimcardnumber()) ? "无" : baseInfo.getSimcardnumber());
        mTvCreateTime.setText(TextUtils.isEmpty(baseInfo.getCreatetime()) ? "无" : baseInfo.getCreatetime());
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // The base call runs first; a null bundle then leaves number empty.
        super.getBundleExtras(extras);
        if (extras == null) {
            return;
        }
        // getString returns null when the key is absent, which loadData treats the same as empty.
        number = extras.getString("number");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.layout_car_info;
    }

    /**
     * Renders each driver from the shared list into one item_devicer row.
     */
    private class DriverListAdapter extends BaseQuickAdapter<AppViewBaseInfoRes.ResultBean.DevicerInfosBean, BaseViewHolder> {

        public DriverListAdapter(@Nullable List<AppViewBaseInfoRes.ResultBean.DevicerInfosBean> data) {
            super(R.layout.item_devicer, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, AppViewBaseInfoRes.ResultBean.DevicerInfosBean item) {
            // Applies the same "无" fallback as setBaseInfo to all six driver fields; each chained
            // setText returns the helper.
            helper.setText(R.id.tv_devicer_name, TextUtils.isEmpty(item.getName()) ? "无" : item.getName())
                    .setText(R.id.tv_sex, TextUtils.isEmpty(item.getSex()) ? "无" : item.getSex())
                    .setText(R.id.tv_phone, TextUtils.isEmpty(item.getPhone()) ? "无" : item.getPhone())
                    .setText(R.id.tv_car_type, TextUtils.isEmpty(item.getIdtype()) ? "无" : item.getIdtype())
                    .setText(R.id.tv_card_no, TextUtils.isEmpty(item.getIdnumber()) ? "无" : item.getIdnumber())
                    .setText(R.id.tv_driver_license,
                            TextUtils.isEmpty(item.getDrivinglicensenumber()) ? "无" : item.getDrivinglicensenumber());
        }
    }
}
