/*
 * Shows only the offline cars, with the same pick, open and unbind actions as the all-cars tab, on
 * the same layout. Its adapter is built on CarClinentInfo.carInfoListOffline, so it shows whatever
 * refashList last put there. A confirmed unbind calls refashList, which rebuilds all three static
 * lists, not just the offline one, and posts 10003. onEventComing then redraws this tab, as it
 * does for 1234 after any tab changes the current car.
 */
package com.example.rayton.electricvehiclecontrol.fragment.carfragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidquick.tool.GsonHelper;
import androidquick.tool.LogUtil;
import androidquick.tool.ToastUtil;
import androidquick.ui.eventbus.EventCenter;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.rayton.electricvehiclecontrol.R;
import com.example.rayton.electricvehiclecontrol.activity.CarInfoActivity;
import com.example.rayton.electricvehiclecontrol.activity.GuidePageActivity;
import com.example.rayton.electricvehiclecontrol.adapter.CarsAdapter;
import com.example.rayton.electricvehiclecontrol.api.CarClinentInfo;
import com.example.rayton.electricvehiclecontrol.api.ServerApi;
import com.example.rayton.electricvehiclecontrol.api.bean.CurrentCarInfo;
import com.example.rayton.electricvehiclecontrol.api.bean.GetVerificationCodeRes;
import com.example.rayton.electricvehiclecontrol.api.bean.LatestInfo;
import com.example.rayton.electricvehiclecontrol.api.bean.LocationRes;
import com.example.rayton.electricvehiclecontrol.api.bean.QueryLatersResponse;
import com.example.rayton.electricvehiclecontrol.base.BaseFragment;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import de.greenrobot.event.EventBus;

import java.util.Map;

/**
 * Desc: 离线车辆
 */
public class OffLineFragment extends BaseFragment {
    /**
     * Set by OffLineFragment_ViewBinding from R.id.rv and set back to null by its unbind.
     */
    @BindView(R.id.rv)
    RecyclerView recyclerview;
    @BindView(R.id.iv_dev_guide)
    ImageView mIvDevGuide;

    /**
     * Null until initViewsAndEvents runs, so onEventComing checks it before redrawing.
     */
    private CarsAdapter mAdapter;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_all_car_list;
    }

    @Override
    protected void initViewsAndEvents() {
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter's data is the shared offline list, which refashList fills with the cars
        // whose getO() is not 1.
        mAdapter = new CarsAdapter(CarClinentInfo.carInfoListOffline);
        mAdapter.bindToRecyclerView(recyclerview);
        // Drawn while no car is offline, which includes the case where the user has no cars at
        // all.
        mAdapter.setEmptyView(R.layout.view_empty);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {

                // A tap here sets the app-wide current car even though this tab shows only a
                // subset. The 1234 post lets the other tabs redraw too.
                CarClinentInfo.carInfo = mAdapter.getItem(i);
                EventBus.getDefault().post(new EventCenter(1234));
                mAdapter.notifyDataSetChanged();
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {

                // Opens the detail screen keyed by car name under "number", the same key the
                // all-cars tab uses.
                String number = mAdapter.getItem(i).getCarName();

                Bundle bundle = new Bundle();
                bundle.putString("number", number);
                readyGo(CarInfoActivity.class,bundle);
            }
        });

        mAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, final int position) {

                // Cancel only closes the dialog. The unbind action passes the long-pressed
                // position on and then closes it.
                new QMUIDialog.MessageDialogBuilder(getActivity())
                        .setTitle("")
                        .setMessage("确定要解绑吗？")
                        .addAction("取消", new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                dialog.dismiss();
                            }
                        })
                        .addAction(0, "解绑", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                unbinding(position);
                                dialog.dismiss();
                            }
                        })
                        .create(R.style.QMUI_Dialog).show();

                // Marks the long press as handled, so it is not also treated as a normal item tap.
                return true;
            }
        });
        recyclerview.setAdapter(mAdapter);
    }
    /**
     * Same flow as the all-cars tab. A failure code shows the server error, state "0" or "1" shows
     * a toast, and only "1" reloads. A non-2xx response, an empty body or a thrown error gets the
     * network toast.
     */
    private void unbinding(int position) {

        // The position indexes the offline list, so the car named here is an offline one.
        CurrentCarInfo currentCarInfo = mAdapter.getItem(position);
        String carName = currentCarInfo.getCarName();
        ServerApi.Unbinding(ServerApi.phone, carName).subscribe(response -> {

            // Parsing needs both a 2xx status and a non-empty body. Otherwise the network toast
            // below is shown.
            if (response.isSuccessful() && !TextUtils.isEmpty(response.body())) {

                GetVerificationCodeRes getVerificationCodeRes = GsonHelper.fromJson(response.body(), GetVerificationCodeRes.class);
                if (getVerificationCodeRes.getCode() == 1 ){  //code失败
                    ToastUtil.showToast(getVerificationCodeRes.getError());
                    return;
                }
                // getResult() is read only once the code is not 1, and state is compared as a
                // string.
                if (getVerificationCodeRes.getResult().getState().equals("0")){ //1为成功，0为失败
                    ToastUtil.showToast("没有该绑定设备");
                    return;
                }
                if (getVerificationCodeRes.getResult().getState().equals("1")){
                    ToastUtil.showToast("解除绑定成功");

                    // Reloading refreshes every tab, because refashList rebuilds the all-cars,
                    // online and offline lists together.
                    refashList();
                }
            } else {
                ToastUtil.showToast("请检查网络！");
            }

        }, throwable -> {
            ToastUtil.showToast("请检查网络！");
            ThrowableExtension.printStackTrace(throwable);
        });
    }

    /**
     * Once one location query has brought a result, empties the three shared lists in place,
     * refills them and posts 10003 so every tab redraws. A failed query leaves them as they were.
     */
    private void refashList(){
        // Queries with the same ServerApi.phone used for the unbind call.
        ServerApi.Location(ServerApi.phone).subscribe(response -> {
//查询当前位置status

            if (response.isSuccessful()) {
                if (!TextUtils.isEmpty(response.body())) {

                    LocationRes locationRes = GsonHelper.fromJson(response.body(), LocationRes.class);
                    // Returns before the lists are touched, so nothing needs a redraw.
                    if (locationRes.getCode() == 1) { //code=1请求失败
                        return;
                    }
                    if (locationRes.getResult() == null) { //没数据
                        LogUtil.d(TAG, "result.getResult().getLaters()==null");
                        return;
                    }

                    QueryLatersResponse result = locationRes.getResult();
                    // Even when started from this tab, all three lists are rebuilt, so the
                    // all-cars and online tabs change too once they handle 10003.
                    CarClinentInfo.carInfoList.clear();
                    CarClinentInfo.carInfoListOnline.clear();
                    CarClinentInfo.carInfoListOffline.clear();
                    if (result == null) {
                        LogUtil.d(TAG, "111");

                        EventBus.getDefault().post(new EventCenter(10003));
                        return;
                    }
                    // A null map empties the lists but leaves carInfo unchanged. Only the
                    // empty-map branch below sets it to null.
                    if (result.getLaters() == null ){
                        LogUtil.d(TAG, "12222");

                        EventBus.getDefault().post(new EventCenter(10003));
                        return;
                    }

                    // An empty map still posts 10003, so the tabs redraw empty, and leaves no
                    // current car.
                    if (result.getLaters().size() == 0 ){
                        LogUtil.d(TAG, "555");
                        CarClinentInfo.carInfo = null;

                        EventBus.getDefault().post(new EventCenter(10003));
                        return;
                    }

                    // The cars are split in the map's iteration order. Example: {A: o=1, B: o=0}
                    // gives online [A], offline [B] and all [A, B], so this tab would show only B.
                    for (Map.Entry<String, LatestInfo> entry : locationRes.getResult().getLaters().entrySet()) {

                        String key = entry.getKey();
                        LatestInfo value = entry.getValue();


                        LogUtil.d(TAG, "===车辆名称：" + key + "车辆id:" + value.getSt());

                        CurrentCarInfo carInfo = new CurrentCarInfo(key, value);


                        // Any value other than 1, including 0, puts the car in the offline list
                        // shown by this tab.
                        if (value.getO() == 1) {
                            CarClinentInfo.carInfoListOnline.add(carInfo);
                        } else {
                            CarClinentInfo.carInfoListOffline.add(carInfo);
                        }
                        CarClinentInfo.carInfoList.add(carInfo);

                    }
                    // The current car is the first of all cars, so it can be an online car that
                    // this tab does not show. The empty-map return above guarantees index 0
                    // exists.
                    CarClinentInfo.carInfo = CarClinentInfo.carInfoList.get(0);
                    // Posted after the three lists are complete, so no tab redraws from
                    // half-filled data.
                    EventBus.getDefault().post(new EventCenter(10003));
                }
            } else {
                ToastUtil.showToast("请检查网络！");
            }
        }, throwable -> {
            ToastUtil.showToast("请检查网络！");
            ThrowableExtension.printStackTrace(throwable);
        });
    }
    @Override
    protected void onEventComing(EventCenter eventCenter) {
        super.onEventComing(eventCenter);
        if (eventCenter == null ) return;
        Log.d(TAG, "onEventComing: "+eventCenter.getEventCode());
        // 10003 follows a list rebuild and 1234 follows a new current car. Both only redraw, and
        // the null check covers events that arrive before the views exist.
        if (eventCenter.getEventCode() == 10003 || eventCenter.getEventCode() == 1234) {
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Opens the guide page with "1", the same argument the all-cars tab uses.
     */
    @OnClick(R.id.iv_dev_guide)
    public void onViewClicked() {
        GuidePageActivity.enter(getContext(), "1");
    }
}
