/*
 * Lists the current car's circular fences and lets the user open, add or delete them. loadData
 * asks ServerApi for the fences of CarClinentInfo.carInfo.getCarName(), parses the reply with Gson
 * and hands the list to the adapter. Tapping an item opens CheckCarEnclosureActivity with the
 * fence's centre, radius and number. A long press confirms and then deletes the fence, and
 * loadData runs again after it succeeds. The toolbar's right button starts CarEnclosureActivity
 * for result 1001, and an OK result also reloads the list.
 */
package com.example.rayton.electricvehiclecontrol.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import androidquick.tool.GsonHelper;
import androidquick.tool.ToastUtil;
import androidquick.ui.view.CommonToolBar;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.rayton.electricvehiclecontrol.R;
import com.example.rayton.electricvehiclecontrol.adapter.EnclosureListAdapter;
import com.example.rayton.electricvehiclecontrol.api.CarClinentInfo;
import com.example.rayton.electricvehiclecontrol.api.ServerApi;
import com.example.rayton.electricvehiclecontrol.api.bean.EnclosureCircleSelectBeanRes;
import com.example.rayton.electricvehiclecontrol.api.bean.GetVerificationCodeRes;
import com.example.rayton.electricvehiclecontrol.base.BaseActivity;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import java.util.ArrayList;
import java.util.List;

/**
 * 车辆围界列表
 */
public class EnclosureListActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    CommonToolBar mToolbar;
    @BindView(R.id.rv)
    RecyclerView recyclerview;

    private EnclosureListAdapter mAdapter;
    /**
     * An empty list is handed to the adapter at first; loadData swaps in the list from the server.
     */
    private List<EnclosureCircleSelectBeanRes.ResultBean.EnclosureCirclesBean> mList = new ArrayList<>();

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_enclosure_list;
    }

    @Override
    protected void initViewsAndEvents() {
        mToolbar.setOnTopBarClickListener(new CommonToolBar.OnToolBarClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                // Request code 1001 is the one onActivityResult checks before reloading.
                readyGoForResult(CarEnclosureActivity.class, 1001);
            }
        });
        initAdapter();
        loadData();
    }

    private void initAdapter() {
        recyclerview.setLayoutManager(new LinearLayoutManager(EnclosureListActivity.this));
        mAdapter = new EnclosureListAdapter(mList);
        mAdapter.bindToRecyclerView(recyclerview);
        // The empty layout shows while the list has no items, e.g. before the first load returns.
        mAdapter.setEmptyView(R.layout.view_empty);
        mAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, final int position) {

                // Nothing is deleted until the user picks the second action.
                new QMUIDialog.MessageDialogBuilder(EnclosureListActivity.this)
                        .setTitle("")
                        .setMessage("确定要删除吗？")
                        .addAction("取消", new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                dialog.dismiss();
                            }
                        })
                        .addAction(0, "删除", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                // Deletes the item at the position captured when the long press
                                // happened.
                                deleteEnclosure(position);
                                dialog.dismiss();
                            }
                        })
                        .create(R.style.QMUI_Dialog).show();
                // Returning true consumes the long press.
                return true;
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The bundle keys match those read in CheckCarEnclosureActivity.getBundleExtras,
                // which treats radius as kilometres and multiplies it by 1000.
                double latitude = mAdapter.getItem(position).getCircleLAT();
                double longitude = mAdapter.getItem(position).getCircleLNG();
                double radius = mAdapter.getItem(position).getRadius();
                String car_num = mAdapter.getItem(position).getNUMBER();
                Bundle bundle = new Bundle();
                bundle.putDouble("latitude", latitude);
                bundle.putDouble("longitude", longitude);
                bundle.putString("number", car_num);
                bundle.putDouble("radius", radius);
                readyGo(CheckCarEnclosureActivity.class, bundle);
            }
        });

        recyclerview.setAdapter(mAdapter);
    }

    private void deleteEnclosure(int position) {
        int id = mAdapter.getItem(position).getId();
        // The server needs both the fence's number and its id to delete it.
        ServerApi.EnclosureCircleDelete(mAdapter.getItem(position).getNumber(), id)
                .subscribe(response -> {
                    if (response.isSuccessful() && !TextUtils.isEmpty(response.body())) {
                        GetVerificationCodeRes getVerificationCodeRes = GsonHelper.fromJson(response.body(), GetVerificationCodeRes.class);
                        // Code 1 means failure and its error text is shown. Any other code counts
                        // as success only when the result state is "1"; other states show nothing.
                        if (getVerificationCodeRes.getCode() == 1) {
                            ToastUtil.showToast(getVerificationCodeRes.getError());
                        } else {
                            if (getVerificationCodeRes.getResult().getState().equals("1")) {
                                ToastUtil.showToast("删除成功");
                                loadData();
                            }
                        }
                    } else {
                        // A failed HTTP status or an empty body shows the same network message as
                        // a thrown error.
                        ToastUtil.showToast("请检查网络！");
                    }

                }, throwable -> {
                    ToastUtil.showToast("请检查网络！");
                    ThrowableExtension.printStackTrace(throwable);
                });
    }

    private void loadData() {
        ServerApi.EnclosureCircle(CarClinentInfo.carInfo.getCarName())
                .subscribe(response -> {
                            if (response.isSuccessful() && !TextUtils.isEmpty(response.body())) {
                                EnclosureCircleSelectBeanRes enclosureCircleSelectBeanRes = GsonHelper.fromJson(response.body(), EnclosureCircleSelectBeanRes.class);
                                // Here code 1 is the error case, so any other code is read as
                                // data; a null result leaves the current list as it is.
                                if (enclosureCircleSelectBeanRes.getCode() != 1) {
                                    if (enclosureCircleSelectBeanRes.getResult() == null) {
                                        return;
                                    }
                                    // The old list, which is also the adapter's current data, is
                                    // cleared. mList then points to the server's list and
                                    // setNewData gives the adapter that same instance.
                                    mList.clear();
                                    mList = enclosureCircleSelectBeanRes.getResult().getEnclosureCircles();
                                    mAdapter.setNewData(mList);
                                }
                            }

                        }, throwable -> {
                            // Load failures are only logged, with no message to the user.
                            ThrowableExtension.printStackTrace(throwable);
                        }
                );
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when both the result is OK and the request is the 1001 one started from the
        // toolbar.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1001) {
                loadData();
            }
        }
    }
}
