/*
 * Shows the user's online cars in a list and lets the user pick, open or unbind one. The list
 * reads CarClinentInfo.carInfoListOnline, which this fragment and other code refill in place.
 * Tapping a row sets CarClinentInfo.carInfo and posts event 1234. A long press asks for
 * confirmation, then unbinding calls the server and, on success, refashList reloads all three car
 * lists and posts 10003. onEventComing answers both 10003 and 1234 by notifying the adapter, so
 * any list change made elsewhere reaches the screen through an event.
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

public class OnLineCarFragment extends BaseFragment {


    @BindView(R.id.rv)
    RecyclerView recyclerview;

    /**
     * Stays null until initViewsAndEvents runs, which is why onEventComing checks it before
     * notifying.
     */
    private CarsAdapter mAdapter;
    @BindView(R.id.iv_dev_guide)
    ImageView mIvDevGuide;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_all_car_list;
    }

    @Override
    protected void initViewsAndEvents() {

        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter is handed the shared online list, and the other lists are cleared and
        // refilled rather than reassigned.
        mAdapter=new CarsAdapter(CarClinentInfo.carInfoListOnline);
        mAdapter.bindToRecyclerView(recyclerview);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Sets the car at the tapped row as the app-wide current car, which other code
                // reads from CarClinentInfo.
                CarClinentInfo.carInfo=mAdapter.getItem(position);
                // Event 1234 tells every subscriber, this fragment included, that the current car
                // changed.
                EventBus.getDefault().post(new EventCenter<>(1234));
                mAdapter.notifyDataSetChanged();
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The car name goes to CarInfoActivity under the key "number".
                CurrentCarInfo currentCarInfo=mAdapter.getItem(position);
                String number=currentCarInfo.getCarName();
                Bundle bundle=new Bundle();
                bundle.putString("number",number);
                readyGo(CarInfoActivity.class,bundle);
            }
        });
        mAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, final int position) {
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
                                // The position captured at the long press picks the car to unbind.
                                unbinding(position);

                                dialog.dismiss();
                            }
                        })
                        .create(R.style.QMUI_Dialog).show();//正常使用时可将该样式设为默认

                // Returning true marks the long press as handled.
                return true;
            }
        });

        // Shown in place of rows while the online list is empty.
        mAdapter.setEmptyView(R.layout.view_empty);

        recyclerview.setAdapter(mAdapter);

    }

    /**
     * Asks the server to unbind the car at position from ServerApi.phone. Code 1 shows the
     * server's error text. State "0" means no such bound device, and state "1" reloads the list.
     * Any other state shows nothing. A failed or empty reply or a thrown error shows the network
     * toast.
     */
    private void unbinding(int position) {/**解绑设备*/
        // The car name is the device number the server unbinds.
        String devNumber=mAdapter.getItem(position).getCarName();
        ServerApi.Unbinding(ServerApi.phone, devNumber)
                .subscribe(res -> {
                            if (res.isSuccessful()&& !TextUtils.isEmpty(res.body())){
                                GetVerificationCodeRes getVerificationCodeRes= GsonHelper.fromJson(res.body(), GetVerificationCodeRes.class);
                                if (getVerificationCodeRes.getCode()==1){
                                    ToastUtil.showToast(getVerificationCodeRes.getError());
                                }else {
                                    // State is compared as a string, so a state of "0" and a state
                                    // of "1" are the only cases that show anything.
                                    if (getVerificationCodeRes.getResult().getState().equals("0")){
                                        ToastUtil.showToast("没有该绑定设备");
                                    }else if (getVerificationCodeRes.getResult().getState().equals("1")){
                                        ToastUtil.showToast("解除绑定成功");
                                        // Reloads only after a confirmed unbind, so the removed
                                        // car leaves the list.
                                        refashList();
                                    }
                                }
                            }else {
                                ToastUtil.showToast("请检查网络！");
                            }
                        }
                        , throwable -> {
                            ToastUtil.showToast("请检查网络！");
                            ThrowableExtension.printStackTrace(throwable);
                        });

    }
    /**
     * Reloads all three car lists from the server. They are cleared only once a reply with a
     * result has come, so a failed call or code 1 leaves them as they were.
     */
    private void refashList() {/**刷新列表*/
        ServerApi
                .Location(ServerApi.phone)
                .subscribe(
                        res -> {
                            if (res.isSuccessful()&& !TextUtils.isEmpty(res.body())){
                                LocationRes  locationRes= GsonHelper.fromJson(res.body(), LocationRes.class);
                                // Code 1 does nothing here, so the lists keep their old contents.
                                if (locationRes.getCode()==1){

                                }else {
                                    if (locationRes.getResult()==null){
                                        LogUtil.d(TAG, "result.getResult().getLaters()==null");
                                    }else {
                                        QueryLatersResponse queryLatersResponse=locationRes.getResult();
                                        // Clearing waits until a non-null result has arrived, so
                                        // all three lists are rebuilt together from one reply.
                                        CarClinentInfo.carInfoList.clear();
                                        CarClinentInfo.carInfoListOnline.clear();
                                        CarClinentInfo.carInfoListOffline.clear();
                                        if (queryLatersResponse==null){
                                            LogUtil.d(TAG, "111");
                                             EventBus.getDefault().post(new EventCenter<>(10003));
                                        }else {
                                            if (queryLatersResponse.getLaters()==null){
                                                LogUtil.d(TAG, "12222");
                                                EventBus.getDefault().post(new EventCenter<>(10003));
                                            }else {
                                                // With no cars the lists stay empty and subscribers
                                                // are still told to redraw.
                                                if (queryLatersResponse.getLaters().size()==0){
                                                    LogUtil.d(TAG, "555");
                                                    // No car is left to be the current one.
                                                    CarClinentInfo.carInfo=null;
                                                    EventBus.getDefault().post(new EventCenter<>(10003));
                                                }else {
                                                    // Each map key becomes a car name, and each car goes
                                                    // into the full list plus exactly one of online or
                                                    // offline. For example, A with o=1 and B with o=0
                                                    // give online [A], offline [B] and all [A, B].
                                                    for (Map.Entry<String, LatestInfo> entry : locationRes.getResult().getLaters().entrySet()) {
                                                        String mapKey = entry.getKey();
                                                        LatestInfo mapValue = entry.getValue();
                                                        LogUtil.d(TAG, "===车辆名称：" + mapKey + "车辆id:" + mapValue.getSt());
                                                        CurrentCarInfo currentCarInfo = new CurrentCarInfo(mapKey, mapValue);
                                                        if (mapValue.getO()==1){
                                                            CarClinentInfo.carInfoListOnline.add(currentCarInfo);
                                                        }else {
                                                            CarClinentInfo.carInfoListOffline.add(currentCarInfo);
                                                        }
                                                        CarClinentInfo.carInfoList.add(currentCarInfo);
                                                    }
                                                    // The first car in the map's iteration order becomes
                                                    // the current one, replacing any earlier pick.
                                                    CarClinentInfo.carInfo=CarClinentInfo.carInfoList.get(0);
                                                    // Posted after the lists are complete, so
                                                    // subscribers redraw from finished data.
                                                    EventBus.getDefault().post(new EventCenter<>(10003));
                                                }
                                            }
                                        }
                                    }
                                }
                            }else {
                                ToastUtil.showToast("请检查网络！");
                            }
                        },
                        throwable -> {
                            ToastUtil.showToast("请检查网络！");
                            ThrowableExtension.printStackTrace(throwable);
                        }
                );


    }
    @Override
    protected void onEventComing(EventCenter eventCenter) {
        super.onEventComing(eventCenter);
        // A null event is ignored.
        if(eventCenter == null){
            return;
        }
        Log.d(TAG, "onEventComing: "+eventCenter.getEventCode());
        switch (eventCenter.getEventCode()){
            // Both a reloaded list (10003) and a new current car (1234) only need the rows
            // redrawn.
            case 10003:
            case 1234:
                if (mAdapter!=null){
                    mAdapter.notifyDataSetChanged();
                }
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.iv_dev_guide)
    public void onViewClicked() {
        // Passes "1" as it stands to the guide page.
        GuidePageActivity.enter(getContext(), "1");
    }
}
