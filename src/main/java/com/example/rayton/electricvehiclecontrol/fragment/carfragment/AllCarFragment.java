/*
 * Shows the shared list of all the user's cars and lets the user pick one, open its details or
 * unbind it. The adapter is built on CarClinentInfo.carInfoList, so whatever that static list
 * holds is what gets drawn. A tap stores the car in CarClinentInfo.carInfo and posts 1234. A
 * confirmed long press calls unbinding, which on success calls refashList to refill the three
 * static lists and post 10003. onEventComing redraws this tab on either code, and code that
 * touches mAdapter checks it for null because it exists only after initViewsAndEvents.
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
 * Desc: 所有车辆
 */
public class AllCarFragment extends BaseFragment  {

    /**
     * Set by AllCarFragment_ViewBinding from R.id.rv and set back to null by its unbind.
     */
    @BindView(R.id.rv)
    RecyclerView recyclerview;
    @BindView(R.id.iv_dev_guide)
    ImageView mIvDevGuide;

    /**
     * Null until initViewsAndEvents runs, which is why showCb and onEventComing test it before
     * use.
     */
    private CarsAdapter mAdapter;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_all_car_list;
    }

    @Override
    protected void initViewsAndEvents() {
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter's data is the shared all-cars list, which refashList empties and refills
        // rather than replacing.
        mAdapter = new CarsAdapter(CarClinentInfo.carInfoList);
        mAdapter.bindToRecyclerView(recyclerview);
        // Drawn while the list has no items, for example after the last car has been unbound and
        // the lists reloaded empty.
        mAdapter.setEmptyView(R.layout.view_empty);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // Changes the current car for the whole app, not just this tab. Posting 1234 lets
                // the other tabs that listen redraw against the new choice.
                CarClinentInfo.carInfo = mAdapter.getItem(i);
                EventBus.getDefault().post(new EventCenter(1234));
                mAdapter.notifyDataSetChanged();
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {

                // A child-view tap opens the detail screen and passes only the car's name, under
                // the key "number".
                String number = mAdapter.getItem(i).getCarName();

                Bundle bundle = new Bundle();
                bundle.putString("number", number);
                readyGo(CarInfoActivity.class,bundle);
            }
        });


        mAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, final int position) {

                // Cancel only closes the dialog. The unbind action hands the long-pressed position
                // to unbinding and then closes it.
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

                // Marks the long press as handled, so the press is not also treated as a normal
                // item tap.
                return true;
            }
        });

        recyclerview.setAdapter(mAdapter);
    }
    /**
     * Unbinds the car at position from ServerApi.phone. A failure code shows the server's error
     * text. State "0" and state "1" each get a toast, and only "1" reloads the lists. Any other
     * state does nothing visible. A non-2xx response, an empty body or a thrown error gets the
     * network toast.
     */
    private void unbinding(int position) {

        // The item is read when the user confirms in the dialog. Only its name goes to the server,
        // together with ServerApi.phone.
        CurrentCarInfo currentCarInfo = mAdapter.getItem(position);
        String carName = currentCarInfo.getCarName();
        ServerApi.Unbinding(ServerApi.phone, carName).subscribe(response -> {

            // Parsing needs both a 2xx status and a non-empty body. Anything else falls to the
            // network toast in the else branch.
            if (response.isSuccessful() && !TextUtils.isEmpty(response.body())) {

                GetVerificationCodeRes getVerificationCodeRes = GsonHelper.fromJson(response.body(), GetVerificationCodeRes.class);
                if (getVerificationCodeRes.getCode() == 1 ){  //code失败
                    ToastUtil.showToast(getVerificationCodeRes.getError());
                    return;
                }
                // getResult() is read only after the code check has passed, and the two state
                // checks compare strings, not numbers.
                if (getVerificationCodeRes.getResult().getState().equals("0")){ //1为成功，0为失败
                    ToastUtil.showToast("没有该绑定设备");
                    return;
                }
                if (getVerificationCodeRes.getResult().getState().equals("1")){
                    ToastUtil.showToast("解除绑定成功");

                    // The reload rebuilds all three shared lists and carInfo together, so the
                    // online and offline tabs also lose the unbound car.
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
     * Rebuilds all three shared lists from the server. They are emptied in place only once a reply
     * with a result has come, so every adapter holding them sees the new contents once 10003
     * arrives, and a failed reload leaves them as they were.
     */
    private void refashList(){
        // Uses the same ServerApi.phone as the unbind call, so the reload covers that same user's
        // cars.
        ServerApi.Location(ServerApi.phone).subscribe(response -> {
//查询当前位置status

            if (response.isSuccessful()) {
                if (!TextUtils.isEmpty(response.body())) {

                    LocationRes locationRes = GsonHelper.fromJson(response.body(), LocationRes.class);
                    // Returns before the lists are touched, so no listener needs to redraw.
                    if (locationRes.getCode() == 1) { //code=1请求失败
                        return;
                    }
                    if (locationRes.getResult() == null) { //没数据
                        LogUtil.d(TAG, "result.getResult().getLaters()==null");
                        return;
                    }

                    QueryLatersResponse result = locationRes.getResult();
                    // All three lists are cleared together, so after the refill below the online
                    // and offline lists split the full list between them.
                    CarClinentInfo.carInfoList.clear();
                    CarClinentInfo.carInfoListOnline.clear();
                    CarClinentInfo.carInfoListOffline.clear();
                    if (result == null) {
                        LogUtil.d(TAG, "111");

                        EventBus.getDefault().post(new EventCenter(10003));
                        return;
                    }
                    // A null map leaves the lists empty but keeps carInfo as it was. Only the
                    // empty-map branch below clears it.
                    if (result.getLaters() == null ){
                        LogUtil.d(TAG, "12222");

                        EventBus.getDefault().post(new EventCenter(10003));
                        return;
                    }

                    // An empty map still posts 10003, so listeners redraw the now empty lists. No
                    // car is left to be the current one.
                    if (result.getLaters().size() == 0 ){
                        LogUtil.d(TAG, "555");
                        CarClinentInfo.carInfo = null;

                        EventBus.getDefault().post(new EventCenter(10003));
                        return;
                    }

                    // Each car goes into exactly one of online (getO() == 1) or offline, and
                    // always into carInfoList, in the map's iteration order. Example: {A: o=1, B:
                    // o=0} gives online [A], offline [B] and all [A, B].
                    for (Map.Entry<String, LatestInfo> entry : locationRes.getResult().getLaters().entrySet()) {

                        String key = entry.getKey();
                        LatestInfo value = entry.getValue();


                        LogUtil.d(TAG, "===车辆名称：" + key + "车辆id:" + value.getSt());

                        CurrentCarInfo carInfo = new CurrentCarInfo(key, value);


                        if (value.getO() == 1) {
                            CarClinentInfo.carInfoListOnline.add(carInfo);
                        } else {
                            CarClinentInfo.carInfoListOffline.add(carInfo);
                        }
                        CarClinentInfo.carInfoList.add(carInfo);

                    }
                    // The empty-map case has already returned, so index 0 exists here. The first
                    // car in iteration order becomes current and replaces any earlier choice.
                    CarClinentInfo.carInfo = CarClinentInfo.carInfoList.get(0);
                    // Posted only after all three lists are filled, so each redraw sees the
                    // complete data.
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

    /**
     * Has no effect if called before initViewsAndEvents has created the adapter. Once set, nothing
     * in this class sets the flag back to false.
     */
    public void showCb() {
        if (mAdapter == null)return;
            mAdapter.setShowDelet(true);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {
        super.onEventComing(eventCenter);
        if (eventCenter == null ) return;
        Log.d(TAG, "onEventComing: "+eventCenter.getEventCode());
        if (eventCenter.getEventCode() == 10003 || eventCenter.getEventCode() == 1234) {
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Opens the guide page with the argument "1", the same value the offline tab passes.
     */
    @OnClick(R.id.iv_dev_guide)
    public void onViewClicked() {
        GuidePageActivity.enter(getContext(), "1");
    }
}
